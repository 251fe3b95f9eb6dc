/*
 * Shows a full-screen blocked notice built from a BlockInfo: a drawn warning icon, a title, the
 * block reason and a fixed version label, then either an in-place update flow or a closing note.
 * The update flow is a small state machine kept in remembered Compose state. When idle it shows a
 * download button. Pressing it launches downloadKillSwitchUpdate in this composition's coroutine
 * scope, which writes progress, failure and the finished file back into that state. The screen
 * then recomposes into a progress bar, an error line with the button again, or an install button.
 */
package com.example.schedule.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.util.AppUpdater
import com.example.schedule.util.BlockInfo
import java.io.File
import kotlinx.coroutines.launch

@Composable
fun KillSwitchScreen(
    info: BlockInfo
) {
    // The context is read here because the click lambdas run outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    // This scope is tied to this composable, so leaving the composition cancels any download still
    // running in it.
    val scope = rememberCoroutineScope()

    // Only this flag is a delegated var. The other three stay MutableState objects so they can be
    // handed to downloadKillSwitchUpdate, which writes their value directly. All four live only
    // while this screen is composed and are not saved across configuration changes.
    var isDownloading by remember { mutableStateOf(false) }
    val downloadProgress = remember { mutableStateOf(0f) }
    val downloadedFile = remember { mutableStateOf<File?>(null) }
    val downloadFailed = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF1A1A2E)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // A 64dp square holds the icon. The outer halo radius is 22dp × 1.4 = 30.8dp, so its
            // 61.6dp diameter just fits inside.
            Box(
                modifier = Modifier
                    .size(64.dp),
                contentAlignment = Alignment.Center
            ) {
                Canvas(
                    modifier = Modifier.fillMaxSize()
                ) {
                    val cx = size.width / 2f
                    val cy = size.height / 2f
                    // All shapes scale from r: the solid ring sits at 22dp with a 4dp stroke, and
                    // the fainter ring sits at 26.4dp with a 6dp stroke.
                    val r = 22.dp.toPx()
                    val strokeW = 4.dp.toPx()
                    val color = Color(0xFFFF6B6B)
                    drawCircle(
                        color = color.copy(alpha = 0.12f),
                        radius = r * 1.4f,
                        center = Offset(cx, cy)
                    )
                    drawCircle(
                        color = color.copy(alpha = 0.25f),
                        radius = r * 1.2f,
                        center = Offset(cx, cy),
                        style = Stroke(width = strokeW * 1.5f)
                    )
                    drawCircle(
                        color = color,
                        radius = r,
                        center = Offset(cx, cy),
                        style = Stroke(width = strokeW, cap = StrokeCap.Round)
                    )
                    // The bar runs from 12.1dp above the centre to 2.2dp below it, and its round
                    // caps add 2dp at each end. The dot is centred 7.7dp below the centre with a
                    // 2.64dp radius, so less than 1dp separates the bar from the dot.
                    drawLine(
                        color = color,
                        start = Offset(cx, cy - r * 0.55f),
                        end = Offset(cx, cy + r * 0.1f),
                        strokeWidth = strokeW,
                        cap = StrokeCap.Round
                    )
                    drawCircle(
                        color = color,
                        radius = r * 0.12f,
                        center = Offset(cx, cy + r * 0.35f)
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = "应用已停用",
                color = Color(0xFFFF6B6B),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = info.reason,
                color = Color(0xFFCCCCCC),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "当前版本：v8.5.3 (365)",
                color = Color(0xFF888888),
                fontSize = 12.sp
            )

            // The update path needs both the allow flag and an UpdateInfo. If either is missing,
            // only the closing note is shown.
            if (info.allowDownload && info.updateInfo != null) {
                Spacer(modifier = Modifier.height(32.dp))

                // The error line stays above the download button until the next press clears it.
                if (downloadFailed.value) {
                    Text(
                        text = "下载失败，请检查网络后重试",
                        color = Color(0xFFFF6B6B),
                        fontSize = 13.sp
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }

                // The order of these checks matters. An active download wins over a finished file,
                // and a finished file hides the download button for good. Progress is a 0–1
                // fraction, so 0.427 shows as 42% because toInt truncates.
                if (isDownloading) {
                    Text(
                        text = "${(downloadProgress.value * 100).toInt()}%",
                        color = Color(0xFF8B9DCF),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    LinearProgressIndicator(
                        progress = { downloadProgress.value },
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFF8B9DCF),
                        trackColor = Color(0xFF8B9DCF).copy(alpha = 0.15f),
                    )
                } else if (downloadedFile.value != null) {
                    Text(
                        text = "下载完成，点击安装",
                        color = Color(0xFF6BCF7F),
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // The !! relies on the else-if above having seen a non-null file when this
                    // branch was composed. Nothing in this screen sets the file back to null.
                    GlassButton(
                        text = "立即安装",
                        onClick = {
                            AppUpdater.installApk(context, downloadedFile.value!!)
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                } else {
                    // State is reset before the coroutine starts, so the progress view appears at
                    // 0% at once and any old error line disappears.
                    GlassButton(
                        text = "下载最新版本",
                        onClick = {
                            isDownloading = true
                            downloadFailed.value = false
                            downloadProgress.value = 0f
                            scope.launch {
                                // The lambda lets the helper clear the delegated isDownloading
                                // flag, which it cannot reach as a MutableState.
                                downloadKillSwitchUpdate(context, info.updateInfo, downloadProgress, downloadFailed, { isDownloading = it }, downloadedFile)
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            } else {
                Spacer(modifier = Modifier.height(32.dp))
                Text(
                    text = "如需恢复使用，请关注官方通知",
                    color = Color(0xFF888888),
                    fontSize = 13.sp
                )
            }
        }
    }
}

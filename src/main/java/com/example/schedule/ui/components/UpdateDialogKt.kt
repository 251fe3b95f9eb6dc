/*
 * Runs the update flow in one dialog: checking for an update, showing the new version, downloading
 * it, then installing it. A Phase state drives the title, the body and the buttons. Two
 * LaunchedEffects start when the dialog opens: one runs the update check, and the other samples
 * download speed once per second. The download callback writes progress into shared state
 * (dlProgress, downloadedBytes, downloadFraction). The sampler reads downloadedBytes, and the
 * DOWNLOADING body renders all of these. A null download result sends the dialog to ERROR, where
 * the primary button can start the download again.
 */
@file:JvmName("UpdateDialogKt")

package com.example.schedule.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.runtime.rememberCoroutineScope
import com.example.schedule.ui.theme.toQuirkFreeText
import com.example.schedule.util.AppUpdater
import com.example.schedule.util.DownloadProgress
import com.example.schedule.util.UpdateInfo
import java.io.File
import java.util.Locale
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.launch

/**
 * 检查更新对话框：把「检查 → 展示新版本 → 下载 → 安装」流程收敛成一个弹窗。
 * [mandatory] = true 时为强制更新：不提供「暂不更新/关闭」按钮，且不可点空白/返回键关闭。
 */
@Composable
fun UpdateCheckDialog(
    onDismiss: () -> Unit,
    mandatory: Boolean = false,
    downloadOption: Int = 1,
    onLater: (() -> Unit)? = null,
    onSkipVersion: (() -> Unit)? = null
) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starts in CHECKING so the first frame already shows the checking text before the check
    // coroutine resolves.
    var phase by remember { mutableStateOf(Phase.CHECKING) }
    var info by remember { mutableStateOf<UpdateInfo?>(null) }
    // Incremented to run the update check again.
    var checkRun by remember { mutableStateOf(0) }
    var downloadFraction by remember { mutableStateOf(0f) }
    // 详细进度：已下载/总字节数与来源
    var dlProgress by remember { mutableStateOf(DownloadProgress(0L, 0L, "")) }
    // 下载速度：最近 3 次每秒采样的平均值；配合剩余字节算预计剩余时间
    var bytesPerSec by remember { mutableStateOf(0f) }
    // 下载回调写入的已下载字节数，供速度采样使用
    var downloadedBytes by remember { mutableStateOf(0L) }
    // Baseline byte count from the previous sample; the next second's speed is the difference from
    // this value.
    var lastDoneBytes by remember { mutableStateOf(0L) }
    // Reset to false before each download so that the first progress callback of that run can
    // re-baseline the speed sampler.
    var progressStarted by remember { mutableStateOf(false) }
    // Holds at most the last 3 nonzero per-second deltas. The speed shown is their mean, which
    // smooths spikes from one second.
    val speedWindow = remember { ArrayDeque<Float>() }
    // Set only after downloadApk returns a non-null file; the install button reads it.
    var downloadedFile by remember { mutableStateOf<File?>(null) }

    // 每 1 秒采样一次：与上次采样的已下载字节数之差即该秒的速度
    LaunchedEffect(Unit) {
        // Runs for the whole life of the dialog, in every phase. Outside a download,
        // downloadedBytes does not change, so every delta is 0 and the speed stays 0.
        while (true) {
            kotlinx.coroutines.delay(1000)
            val done = downloadedBytes
            // Clamped at zero so that a lower byte count cannot produce a negative speed.
            val delta = (done - lastDoneBytes).coerceAtLeast(0L)
            lastDoneBytes = done
            if (delta > 0) {
                speedWindow.addLast(delta.toFloat())
                if (speedWindow.size > 3) speedWindow.removeFirst()
                // Example: deltas of 100000, 200000 and 300000 bytes give 200000 B/s. A fourth
                // delta of 400000 pushes out the first, giving 300000.
                bytesPerSec = speedWindow.average().toFloat()
            } else if (bytesPerSec > 0) {
                // 该秒没有进度，速度置零，避免显示滞后旧值
                speedWindow.clear()
                bytesPerSec = 0f
            }
        }
    }
    // Dialog 打开时即开始检查
    LaunchedEffect(checkRun) {
        phase = Phase.CHECKING
        // The check runs in the remembered scope; each result maps to one phase. Blocked is shown
        // the same way as up to date.
        scope.launch {
            when (val r = AppUpdater.checkUpdate()) {
                is com.example.schedule.util.CheckResult.Update -> {
                    info = r.info
                    phase = Phase.AVAILABLE
                }
                com.example.schedule.util.CheckResult.UpToDate -> phase = Phase.UP_TO_DATE
                com.example.schedule.util.CheckResult.Error -> phase = Phase.ERROR
                is com.example.schedule.util.CheckResult.Blocked -> phase = Phase.UP_TO_DATE
            }
        }
    }
    val title = when (phase) {
        Phase.CHECKING -> "检查更新"
        Phase.AVAILABLE -> if (mandatory) "发现新版本（需更新）" else "发现新版本"
        Phase.UP_TO_DATE -> "已是最新版本"
        Phase.ERROR -> "检查失败"
        Phase.DOWNLOADING -> "正在下载"
        Phase.DOWNLOADED -> "下载完成"
    }
    // 强制更新或下载中不可主动关闭（点空白/返回键）
    val dismissOnOutside = !mandatory && phase != Phase.DOWNLOADING
    Dialog(onDismissRequest = { if (dismissOnOutside) onDismiss() }) {
        GlassCard(
            modifier = Modifier.fillMaxWidth(),
            pill = true
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                when (phase) {
                    Phase.CHECKING -> {
                        Text("正在从 Gitee 获取版本信息…")
                    }
                    Phase.AVAILABLE -> {
                        val u = info
                        Column {
                            // Reads the version name from info, which is set only together with
                            // the AVAILABLE phase.
                            Text("8.5.3 → ${u?.versionName}", color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
                            Spacer(Modifier.height(8.dp))
                            // A blank update log shows the placeholder text, and a null info shows
                            // an empty string.
                            Text(u?.updateLog?.ifBlank { "无更新说明" } ?: "")
                        }
                    }
                    Phase.UP_TO_DATE -> {
                        Text(toQuirkFreeText("当前 8.5.3 已是最新版本 ✅"))
                    }
                    Phase.ERROR -> {
                        Text("网络异常或版本源不可用，请稍后重试")
                    }
                    Phase.DOWNLOADING -> {
                        // 百分比（总大小未知时显示已下载字节）、进度条，
                        // 以及一行「已下载/总大小 · 速度 · 剩余时间 · 来源」
                        val p = dlProgress
                        Column {
                            Text(
                                if (p.hasKnownTotal()) "${(downloadFraction * 100).toInt()}%"
                                else "${formatBytes(p.doneBytes)} 已下载",
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(Modifier.height(6.dp))
                            LinearProgressIndicator(
                                progress = { if (dlProgress.hasKnownTotal()) downloadFraction else 0f },
                                modifier = Modifier.fillMaxWidth(),
                                color = MaterialTheme.colorScheme.primary,
                                trackColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.15f)
                            )
                            Spacer(Modifier.height(6.dp))
                            // 紧凑一行：「2.5 MB / 6.2 MB  ·  1.2 MB/s  ·  剩余 3 秒」
                            val metaText = buildString {
                                if (p.hasKnownTotal()) {
                                    append("${formatBytes(p.doneBytes)} / ${formatBytes(p.totalBytes)}  ·  ")
                                }
                                if (bytesPerSec > 0f) {
                                    val spdStr = "${formatBytes(bytesPerSec.toLong())}/s"
                                    append(spdStr)
                                    // The remaining time needs both a known total and a speed
                                    // above 1 B/s. Example: 3000000 bytes left at 50000 B/s gives
                                    // 60, shown as 1 minute 0 seconds.
                                    if (p.hasKnownTotal() && bytesPerSec > 1f) {
                                        val remain = ((p.totalBytes - p.doneBytes).coerceAtLeast(0L) / bytesPerSec).toInt()
                                        val eta = if (remain >= 60) "${remain / 60} 分 ${remain % 60} 秒" else "$remain 秒"
                                        append("  ·  剩余 $eta")
                                    }
                                }
                                // The source is appended only when the callback supplied one; the
                                // initial DownloadProgress has an empty source.
                                if (p.source.isNotEmpty()) {
                                    append("  ·  来自 ${p.source}")
                                }
                            }
                            Text(metaText, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.5.sp)
                        }
                    }
                    Phase.DOWNLOADED -> {
                        Text("新版本已就绪，点击立即安装")
                    }
                }
                Spacer(Modifier.height(4.dp))
                // 一行两个按钮；强制更新或下载中不提供「暂不更新/关闭」按钮
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // This secondary button is hidden while downloading or for a mandatory update,
                    // so only the primary button remains.
                    if (phase != Phase.DOWNLOADING && !mandatory) {
                        GlassButton(
                            text = if (phase == Phase.AVAILABLE) "暂不更新" else "关闭",
                            onClick = {
                                if (phase == Phase.AVAILABLE) onLater?.invoke()
                                onDismiss()
                            },
                            modifier = Modifier.weight(1f)
                        )
                    }
                    GlassButton(
                        text = when (phase) {
                            Phase.AVAILABLE -> "下载更新"
                            Phase.ERROR -> "重试"
                            Phase.DOWNLOADING -> "下载中…"
                            Phase.DOWNLOADED -> "立即安装"
                            else -> "知道了"
                        },
                        onClick = {
                            when (phase) {
                                // Does nothing if no file was stored. Installing is left to
                                // AppUpdater, and the dialog stays open.
                                Phase.DOWNLOADED -> downloadedFile?.let { AppUpdater.installApk(ctx, it) }
                                Phase.AVAILABLE, Phase.ERROR -> {
                                    // Starts a download only when info is non-null, which is true
                                    // only after a check reported an update. Otherwise the click
                                    // runs the check again.
                                    val u = info ?: run {
                                        checkRun++
                                        return@GlassButton
                                    }
                                    // Switching phase before launching disables this button and
                                    // hides the close button, so a second concurrent download
                                    // cannot be started from the dialog.
                                    phase = Phase.DOWNLOADING
                                    progressStarted = false
                                    scope.launch {
                                        // 详细进度回调：下载完成后切到「已下载」
                                        val file = AppUpdater.downloadApk(ctx, u, downloadOption) { p ->
                                            if (!progressStarted) {
                                                // 本次下载的首个回调：速度采样从当前已下载字节开始
                                                progressStarted = true
                                                // Clearing the window and setting the baseline to
                                                // the first callback's bytes keeps bytes from an
                                                // earlier attempt from counting as speed in this
                                                // run.
                                                speedWindow.clear()
                                                bytesPerSec = 0f
                                                lastDoneBytes = p.doneBytes
                                            }
                                            dlProgress = p
                                            downloadedBytes = p.doneBytes
                                            // Example: 2500000 of 5000000 bytes gives 0.5, which
                                            // the body shows as 50%.
                                            downloadFraction =
                                                if (p.hasKnownTotal()) p.doneBytes.toFloat() / p.totalBytes.toFloat() else 0f
                                        }
                                        // A null file means the download failed. ERROR keeps info,
                                        // so Retry downloads the same version again.
                                        if (file == null) {
                                            phase = Phase.ERROR
                                        } else {
                                            downloadedFile = file
                                            phase = Phase.DOWNLOADED
                                        }
                                    }
                                }
                                else -> onDismiss()
                            }
                        },
                        modifier = if (phase == Phase.DOWNLOADING) Modifier.fillMaxWidth() else Modifier.weight(1f),
                        enabled = phase != Phase.DOWNLOADING
                    )
                }
                // Offered only for an optional update that was found, and only when the caller
                // supplied a skip handler. It also closes the dialog.
                if (phase == Phase.AVAILABLE && !mandatory && onSkipVersion != null) {
                    Button(
                        onClick = {
                            onSkipVersion()
                            onDismiss()
                        },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text("跳过此版本")
                    }
                }
            }
        }
    }
}

/**
 * 把字节数格式化为「12 KB / 3.4 MB」这类直观字符串，用于下载进度文字。
 */
fun formatBytes(b: Long): String = when {
    // Locale.US keeps a dot as the decimal separator. Example: 3565158 bytes gives 3.4 MB.
    b >= 1_048_576 -> "%.1f MB".format(Locale.US, b / 1_048_576f)
    // Integer division rounds down, so 1536 bytes shows as 1 KB.
    b >= 1024 -> "${b / 1024} KB"
    else -> "$b B"
}

/*
 * Shows a card where the user can edit a nickname, see a QR bitmap supplied by the caller, and run
 * copy, save and finish actions. The nickname and the bitmap live in MutableState objects owned by
 * the caller, so this card reads and writes them directly. Every button passes its callback
 * through runDecoratedAction with the given context.
 */
package com.example.schedule.ui.share

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.GlassTextField

/**
 * 我的二维码弹窗
 *
 * 展示二维码，并可复制分享码、修改并保存昵称。
 */
@Composable
internal fun MyQrDialog(
    uiState: ShareUiState,
    nicknameState: MutableState<String>,
    qrBitmapState: MutableState<Bitmap?>,
    onSaveNickname: (String) -> Unit,
    onCopyCode: (String) -> Unit,
    context: Context
) {
    GlassCard(modifier = Modifier.fillMaxWidth(), highlighted = true) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("我的课表名片", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            Text(
                "对方扫码 / 复制你的分享码即可添加",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(Modifier.height(12.dp))
            // Each keystroke writes straight into nicknameState, so the typed text is kept across
            // recompositions and is the value the save button later hands over.
            GlassTextField(
                nicknameState.value,
                { nicknameState.value = it },
                Modifier.fillMaxWidth(),
                label = { Text("昵称") },
                singleLine = true
            )
            Spacer(Modifier.height(14.dp))
            // The box is a fixed 250dp white square. Its 10dp padding leaves a 230dp area, and the
            // bitmap is fitted inside that area.
            Box(
                modifier = Modifier
                    .size(250.dp)
                    .clip(RoundedCornerShape(18.dp))
                    .background(Color.White)
                    .padding(10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // While the bitmap state is null, the grey placeholder is centred in the box. Once
                // the caller stores a bitmap, the image replaces the placeholder on the next
                // recomposition.
                qrBitmapState.value?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = "课表二维码",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.fillMaxSize()
                    )
                } ?: Text("生成中…", modifier = Modifier.align(Alignment.Center), color = Color(0xFF8A8F9E))
            }
            Spacer(Modifier.height(6.dp))
            // A blank semester name, whether empty or only spaces, falls back to the default
            // label. For example, 5 courses with an empty name shows "5 门课 · 当前学期".
            Text(
                "${uiState.myCourses.size} 门课 · ${uiState.currentSemesterName.ifBlank { "当前学期" }}",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(Modifier.height(14.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                // Both buttons use weight(1f), so they split the row's width equally after the
                // 10dp gap.
                GlassButton("复制分享码", onClick = { runDecoratedAction(context) { onCopyCode(uiState.myShareCode) } }, modifier = Modifier.weight(1f))
                // The save button passes whatever text is in the field at click time. Typing alone
                // never triggers a save.
                GlassButton("保存昵称", onClick = { runDecoratedAction(context) { onSaveNickname(nicknameState.value) } }, modifier = Modifier.weight(1f))
            }
            // The finish button resets the bitmap state to null, so the box shows the placeholder
            // again until a new bitmap is stored.
            Button(onClick = { runDecoratedAction(context) { qrBitmapState.value = null } }, modifier = Modifier.fillMaxWidth()) {
                Text("完成")
            }
        }
    }
}

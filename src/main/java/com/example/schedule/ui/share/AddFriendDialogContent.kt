/*
 * Renders the body of an add-friend dialog as one of three screens, chosen by the string in mode:
 * a menu of four ways to add a friend, a form for pasting a share code, and a nickname search
 * form. All editable values are MutableState holders owned by the caller, and this composable only
 * reads and writes them. The paste and search menu entries switch mode themselves. Scan, album,
 * import, search and cancel are handed to the caller's callbacks.
 */
package com.example.schedule.ui.share

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.GlassTextField
import com.example.schedule.ui.theme.toQuirkFreeText

@Composable
internal fun AddFriendDialogContent(
    mode: MutableState<String>,
    pasteText: MutableState<String>,
    searchName: MutableState<String>,
    searching: MutableState<Boolean>,
    onScanClick: () -> Unit,
    onAlbumClick: () -> Unit,
    onImportPaste: (String) -> Unit,
    onSearch: (String, Context) -> Unit,
    onConfirm: () -> Unit,
    context: Context
) {
                GlassCard(modifier = Modifier.fillMaxWidth(), highlighted = true) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Any mode other than "menu" or "paste" gets the search title. This
                        // matches the final else branch below, so an unexpected mode string shows
                        // the search screen.
                        val title = when (mode.value) { "menu" -> "添加好友课表"; "paste" -> "粘贴分享码"; else -> "按昵称查找" }
                        Text(title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)

                        if (mode.value == "menu") {
                            // 四种添加方式
                            listOf(
                                Triple(toQuirkFreeText("\uD83D\uDCF7 扫一扫"), "当面扫对方二维码", onScanClick),
                                Triple(toQuirkFreeText("\uD83D\uDDBC\uFE0F 相册识别"), "从二维码截图识别", onAlbumClick),
                                Triple(toQuirkFreeText("\uD83D\uDCCB 粘贴分享码"), "微信里复制来的文本码", { mode.value = "paste" }),
                                Triple(toQuirkFreeText("\uD83D\uDD0D 昵称查找"), "对方打开过约自习即可", { mode.value = "search" })
                            ).forEach { (label, hint, action) ->
                                Row(
                                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp))
                                        .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.06f)).clickable(onClick = action).padding(horizontal = 14.dp, vertical = 12.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // weight(1f) lets the label and hint column take all the
                                    // leftover width, which keeps the arrow pinned to the right
                                    // edge of each row.
                                    Column(Modifier.weight(1f)) {
                                        Text(label, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
                                        Text(hint, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                                    }
                                    Text("›", style = MaterialTheme.typography.titleLarge, color = MaterialTheme.colorScheme.primary)
                                }
                            }
                        } else if (mode.value == "paste") {
                            Text("把对方发的「SCH1:…」整段文本粘贴到这里", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                            GlassTextField(value = pasteText.value, onValueChange = { pasteText.value = it }, modifier = Modifier.fillMaxWidth(), placeholder = { Text("SCH1:…") })
                            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                                // Cancel only calls onConfirm. This code does not reset mode or
                                // clear pasteText itself.
                                Button(onClick = onConfirm, modifier = Modifier.weight(1f)) { Text("取消") }
                                // The text is passed exactly as typed, without trimming. The
                                // button stays disabled while the text is blank, so a field
                                // holding only spaces cannot be imported.
                                GlassButton(text = "导入", onClick = { onImportPaste(pasteText.value) }, modifier = Modifier.weight(1.2f), enabled = pasteText.value.isNotBlank())
                            }
                        } else { // search
                            Text("对方打开过「约自习」页面，云端就有 TA 的名片", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                            // singleLine keeps the nickname on one line.
                            GlassTextField(value = searchName.value, onValueChange = { searchName.value = it }, modifier = Modifier.fillMaxWidth(), placeholder = { Text("昵称") }, singleLine = true)
                            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                                Button(onClick = onConfirm, modifier = Modifier.weight(1f)) { Text("取消") }
                                GlassButton(
                                    text = if (searching.value) "查找中…" else "查找",
                                    onClick = { searching.value = true; onSearch(searchName.value, context) },
                                    modifier = Modifier.weight(1.2f),
                                    enabled = searchName.value.isNotBlank() && !searching.value
                                )
                            }
                        }
                    }
                }
            }

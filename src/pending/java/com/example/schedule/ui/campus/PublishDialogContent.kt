/*
 * Builds the publish dialog body from MutableState holders that the caller owns. The left column
 * lists the picked images with an add tile, and the right column holds the WeChat and QQ
 * verification switches and the cancel and publish buttons. Images are never added here:
 * launchPicker only fires imagePickerLauncher, and the list only changes when the caller's state
 * does. A removal cuts imagePaths and previewFiles at the same index, so the two lists must stay
 * the same length and order. Publishing reads the current state values when the button is clicked
 * and hands them to onPublish without clearing anything.
 */
package com.example.schedule.ui.campus

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.GlassCard
import java.io.File

/**
 * 发布弹窗主内容
 * 左右结构：左侧图片预览 + 右侧配置项
 */
@Composable
fun PublishDialogContent(
    // 图片状态
    imagePaths: MutableState<List<File>>,
    selectedIndex: MutableState<Int?>,
    previewFiles: MutableState<List<File?>>,
    compressing: MutableState<Boolean>,
    formatting: MutableState<Boolean>,
    allowMultiImages: Boolean,
    anonymous: Boolean,
    imagePickerLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    isProcessing: MutableState<Boolean>,

    // 表单状态
    selectedTopicId: MutableState<Long?>,
    wechatVerifyEnabled: MutableState<Boolean>,
    qqVerifyEnabled: MutableState<Boolean>,
    wechatId: MutableState<String>,
    qqId: MutableState<String>,

    // 回调
    onDismiss: () -> Unit,
    onPublish: (List<File>, String, Long?, String?, String?, Boolean) -> Unit
) {
    // 打开系统图片选择器
    val launchPicker = {
        val pickerIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            // With this extra set, the result may carry several items in its clip data instead of
            // a single data URI.
            if (allowMultiImages) {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
        }
        imagePickerLauncher.launch(pickerIntent)
    }

    GlassCard(modifier = Modifier.fillMaxWidth(), solid = true) {
        // The weights 1 and 0.6 split the width 1/1.6 to 0.6/1.6. On a 320 dp card the images get
        // 200 dp and the settings get 120 dp, and the settings column's 16 dp start padding comes
        // out of its own share.
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // ===== 左侧：图片预览区 =====
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    "📷 图片预览",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = HqPalette.TextPrimary
                )

                // When the list is empty, one full-width add box replaces the strip, so the user
                // can always reach the picker.
                if (imagePaths.value.isNotEmpty()) {
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        contentPadding = PaddingValues(4.dp)
                    ) {
                        // The items are keyed only by their position. After a removal, each later
                        // tile is recomposed with an index one lower, so its callbacks always
                        // report its current place. For example, removing index 1 of 3 turns the
                        // old index 2 into 1.
                        items(imagePaths.value.size) { index ->
                            PublishImageItem(
                                imagePaths = imagePaths.value,
                                index = index,
                                onImageClick = { clickedIndex ->
                                    selectedIndex.value = clickedIndex
                                },
                                onImageRemove = { removeIndex ->
                                    // 原图与缩略图按同一下标一并移除
                                    imagePaths.value = imagePaths.value.filterIndexed { i, _ -> i != removeIndex }
                                    previewFiles.value = previewFiles.value.filterIndexed { i, _ -> i != removeIndex }
                                }
                            )
                        }

                        // The add tile is its own item after all the images, so it always stays
                        // last and scrolls with the strip.
                        item {
                            // 列表末尾的添加按钮
                            Box(
                                modifier = Modifier
                                    .size(96.dp)
                                    .clickable { launchPicker() },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    "添加图片",
                                    fontSize = 12.sp,
                                    color = HqPalette.TextSecondary
                                )
                            }
                        }
                    }
                } else {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp)
                            .height(96.dp)
                            .clickable { launchPicker() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "- 添加图片 -",
                            fontSize = 16.sp,
                            color = HqPalette.TextSecondary
                        )
                    }
                }

                // If both flags are set, formatting wins, and the label shows the
                // format-conversion message.
                if (compressing.value || formatting.value) {
                    Text(
                        if (formatting.value) "图片格式转换中..." else "图片压缩中...",
                        fontSize = 10.sp,
                        color = HqPalette.TextSecondary,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }

                // 已选图片数量
                if (imagePaths.value.isNotEmpty()) {
                    // The count comes from imagePaths alone, not from previewFiles.
                    Text(
                        "已选择 ${imagePaths.value.size} 张图片",
                        fontSize = 8.sp,
                        color = HqPalette.TextSecondary,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }
            }

            // ===== 右侧：配置项 =====
            Column(
                modifier = Modifier
                    .weight(0.6f)
                    .padding(start = 16.dp)
            ) {
                // 验证状态区
                Text(
                    "验证状态",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = HqPalette.TextPrimary,
                    modifier = Modifier.padding(top = 12.dp)
                )
                // 微信验证开关
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(top = 8.dp)
                ) {
                    // The switch only flips the flag. wechatId is never edited in this composable
                    // and is only read when publishing; the QQ switch below works the same way.
                    Switch(
                        checked = wechatVerifyEnabled.value,
                        onCheckedChange = { wechatVerifyEnabled.value = it }
                    )
                    Text("微信", fontSize = 14.sp, color = HqPalette.TextPrimary)
                }
                Spacer(Modifier.height(4.dp))
                Text(
                    "添加微信demo_wechat便于您查看验证情况",
                    fontSize = 10.sp,
                    color = HqPalette.TextSecondary
                )
                Spacer(Modifier.height(8.dp))
                // QQ 验证开关
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(top = 4.dp)
                ) {
                    Switch(
                        checked = qqVerifyEnabled.value,
                        onCheckedChange = { qqVerifyEnabled.value = it }
                    )
                    Text("QQ", fontSize = 14.sp, color = HqPalette.TextPrimary)
                }
                Spacer(Modifier.height(4.dp))
                Text(
                    "添加QQ群聊123456789便于您查看验证情况",
                    fontSize = 10.sp,
                    color = HqPalette.TextSecondary
                )
                Spacer(Modifier.height(4.dp))

                // 底部操作按钮
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Cancel passes straight to onDismiss and leaves every state holder that the
                    // caller passed in unchanged.
                    TextButton(onClick = onDismiss) {
                        Text("取消")
                    }
                    // The click is ignored while isProcessing is true, and the label shows that
                    // state. Nothing in this composable sets isProcessing, so repeated taps are
                    // only blocked if the caller or onPublish sets it.
                    AiButton(
                        text = if (isProcessing.value) "处理中..." else "发布",
                        onClick = {
                            if (!isProcessing.value) {
                                // The arguments are the image list, the topic id, the WeChat id or
                                // null when its switch is off, the QQ id or null when its switch
                                // is off, and the anonymous flag. All of them are read from state
                                // at the moment of the click.
                                onPublish(
                                    imagePaths.value,
                                    "",
                                    selectedTopicId.value,
                                    if (wechatVerifyEnabled.value) wechatId.value else null,
                                    if (qqVerifyEnabled.value) qqId.value else null,
                                    anonymous
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}

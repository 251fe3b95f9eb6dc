package com.example.schedule.ui.campus

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.File

/**
 * 发布弹窗内预览内容区：显示选中图片的大图 + 文件大小信息，点击任意处关闭
 */
@Composable
internal fun PublishPreviewContent(
    onDismiss: () -> Unit,
    previewFiles: List<File>,
    previewIndex: Int
) {
    // 背景遮罩容器（black@0.92）
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.92f))
            .clickable { onDismiss() },
        contentAlignment = Alignment.Center
    ) {
        // 大图
        LocalImage(
            path = previewFiles[previewIndex].absolutePath,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            cornerRadius = 8f,
            2048
        )

        // 文件大小信息（底部）
        Text(
            text = formatSize(previewFiles[previewIndex].length()) + " · 点击任意处关闭",
            fontSize = 12.sp,
            color = Color.White.copy(alpha = 0.85f),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 32.dp)
        )
    }
}

/*
 * Draws one 96 dp tile for the file at index in imagePaths, so index must be inside that list or
 * the lookups throw. A ✕ badge is stacked over the image at the top-right and a size label at the
 * bottom-left, in the order they are declared. A tap on the image calls onImageClick and a tap on
 * the badge calls onImageRemove, both with the same index, and the caller decides what each one
 * does. The tile holds no state of its own.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.File

/**
 * 图片列表项：缩略图 + 文件大小标签 + 删除按钮
 */
@Composable
internal fun PublishImageItem(
    imagePaths: List<File>,
    index: Int,
    onImageClick: (Int) -> Unit,
    onImageRemove: (Int) -> Unit
) {
    // The Box has no size of its own, so it takes the 96 dp size of the image, and the aligned
    // label and badge land on the image's corners.
    Box(modifier = Modifier) {
        // 图片主体（点击预览）
        LocalImage(
            path = imagePaths[index].absolutePath,
            modifier = Modifier
                .size(96.dp)
                .then(Modifier.clickable { onImageClick(index) }),
            cornerRadius = 12f,
            480
        )

        // 文件大小标签（左下角）
        val fileSize = formatSize(imagePaths[index].length())
        // Modifier order matters here: the outer padding moves the pill off the corner, clip and
        // then background paint it rounded, and the inner padding spaces the text inside it.
        // File.length() returns 0 for a missing file, so the label still shows instead of failing.
        Text(
            text = fileSize,
            fontSize = 10.sp,
            color = Color.White,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(4.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color.Black.copy(alpha = 0.55f))
                .padding(horizontal = 5.dp, vertical = 1.dp)
        )

        // 删除按钮（右上角 ✕）
        Text(
            text = "✕",
            fontSize = 12.sp,
            color = Color.White,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(2.dp)
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.55f))
                .padding(horizontal = 6.dp, vertical = 1.dp)
                .clickable { onImageRemove(index) }
        )
    }
}

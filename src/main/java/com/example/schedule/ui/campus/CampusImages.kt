/*
 * Shows campus pictures as a thumbnail grid and as a full-screen swipeable preview. The grid
 * reports which cell was tapped through onSelect as an index into images, and that index is what a
 * caller can pass as initialIndex to the preview dialog. Both composables take the same list of
 * image paths, render nothing when it is empty, and pass every picture through LocalImage.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.example.schedule.ui.components.noRippleClickable

/**
 * 校园配图网格。
 *
 * - 单张图：宽度 0.7、4:3 比例。
 * - 多张图：每行 3 张等分宽度（相邻 5dp），不足 3 张的行用空位补齐。
 *
 * [keywords] 可选：与 [images] 同索引，非空白时代替对应的图片路径传给 [LocalImage]。
 *
 * [onSelect] 点击某格时的回调，参数是该格在 [images] 中的索引。
 */
@Composable
fun CampusImageGrid(
    images: List<String>,
    keywords: List<String> = emptyList(),
    modifier: Modifier = Modifier,
    alpha: Float = 12f,
    alignment: Int = 720,
    onSelect: (Int) -> Unit = {}
) {
    // An empty list returns before any layout is emitted, so the caller's modifier is never
    // applied and nothing takes up space.
    if (images.isEmpty()) return

    // One picture is shown larger at 70% of the width in a 4:3 frame. Two or more pictures switch
    // to the square-cell grid below.
    if (images.size == 1) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A missing or blank keyword falls back to the path. With the default empty keywords,
            // getOrNull(0) is null, so images[0] is used.
            val key = keywords.getOrNull(0)?.takeIf { it.isNotBlank() } ?: images[0]
            LocalImage(
                path = key,
                modifier = Modifier.fillMaxWidth(0.7f).aspectRatio(4f / 3f).noRippleClickable {
                    // The single picture always reports index 0.
                    onSelect(0)
                },
                cornerRadius = alpha,
                size = alignment
            )
        }
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Splits the list into rows of at most three. For example, 7 images give rows of 3, 3
            // and 1, with rowIndex 0, 1 and 2.
            images.chunked(3).forEachIndexed { rowIndex, rowImages ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Rebuilds each cell's position in the full list, so row 1 and column 2 give 1
                    // * 3 + 2 = 5. That index drives both the keyword lookup and onSelect.
                    rowImages.indices.forEach { i ->
                        val globalIdx = rowIndex * 3 + i
                        // getOrNull keeps a keywords list shorter than images from throwing. Cells
                        // past its end simply use their own path.
                        val key = keywords.getOrNull(globalIdx)?.takeIf { it.isNotBlank() } ?: images[globalIdx]
                        LocalImage(
                            path = key,
                            modifier = Modifier.weight(1f, true).aspectRatio(1f).noRippleClickable {
                                onSelect(globalIdx)
                            },
                            cornerRadius = alpha,
                            size = alignment
                        )
                    }
                    // Pads a short last row with weighted spacers so that every cell keeps a third
                    // of the row width. A row of 1 image gets 2 spacers instead of stretching to
                    // full width.
                    repeat(3 - rowImages.size) {
                        Spacer(Modifier.weight(1f, true))
                    }
                }
            }
        }
    }
}

/** 全屏预览：多张时可左右滑动，点击空白处或 ✕ 关闭。 */
@Composable
fun CampusImagePreviewDialog(
    images: List<String>,
    initialIndex: Int,
    onDismiss: () -> Unit
) {
    // Returning early also avoids coerceIn(0, -1) below, which would throw because its range is
    // empty.
    if (images.isEmpty()) return

    // Clamps the starting page into range, so initialIndex 5 with 3 images opens page 2 and -1
    // opens page 0. The state is created even for a single image, where the counter is not shown.
    val pagerState = rememberPagerState(
        initialPage = initialIndex.coerceIn(0, images.size - 1),
        pageCount = { images.size }
    )

    // Turning off the platform width lets the dialog span the screen. With decorFitsSystemWindows
    // off, content draws under the system bars, which is why the overlays below apply
    // safeDrawingPadding.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        // A tap anywhere on the black backdrop dismisses the dialog. The children are drawn in
        // order, so the counter and buttons declared after the images sit on top of them.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.95f))
                .noRippleClickable { onDismiss() },
            contentAlignment = Alignment.TopStart
        ) {
            // A single picture is shown without a pager, so there is nothing to swipe.
            if (images.size == 1) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    LocalImage(
                        path = images[0],
                        modifier = Modifier.fillMaxWidth(),
                        cornerRadius = 0f,
                        size = 2048,
                        scale = ContentScale.Fit
                    )
                }
            } else {
                // Each page fits its picture to the screen width and centres it vertically.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize()
                ) { page ->
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        LocalImage(
                            path = images[page],
                            modifier = Modifier.fillMaxWidth(),
                            cornerRadius = 0f,
                            size = 2048,
                            scale = ContentScale.Fit
                        )
                    }
                }
            }

            // The counter is 1-based, so currentPage 0 of 3 reads "1/3". It recomposes as the
            // pager settles on a new page.
            if (images.size > 1) {
                Text(
                    text = "${pagerState.currentPage + 1}/${images.size}",
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .safeDrawingPadding()
                        .padding(top = 8.dp)
                        .background(Color.Black.copy(alpha = 0.45f), RoundedCornerShape(14.dp))
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    color = Color.White.copy(alpha = 0.9f),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

            // The trailing padding sits inside the circular background, giving the ✕ a 10dp margin
            // within its circle. This button dismisses through the same callback as the backdrop.
            Text(
                text = "✕",
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .safeDrawingPadding()
                    .padding(start = 16.dp, top = 8.dp)
                    .background(Color.Black.copy(alpha = 0.45f), CircleShape)
                    .noRippleClickable { onDismiss() }
                    .padding(10.dp),
                color = Color.White.copy(alpha = 0.9f),
                fontSize = 17.sp
            )

            // The hint is anchored 36dp above the bottom edge and drawn dimmer than the other
            // overlays.
            Text(
                text = "点击空白处关闭",
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 36.dp),
                color = Color.White.copy(alpha = 0.55f),
                fontSize = 11.sp
            )
        }
    }
}

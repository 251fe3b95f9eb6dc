/*
 * Draws one picked image in a lazy row as a 60 dp thumbnail with 10 dp corners and a small white ✕
 * badge in its top-end corner. The badge is padded, clipped to a circle and filled with
 * translucent black. Tapping it, with no ripple, runs CampusCommentRemoveLambda on selectedImages
 * at this index. The shown file comes from the first constructor list, so the index points at the
 * same file only while both lists hold the same items in the same order.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.File

class CampusCommentSheetItemLambda(
    comments: SnapshotStateList<File>,
    val selectedImages: SnapshotStateList<File>
) {
    val comments: List<File> = comments

    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val file: File = comments.get(index)
        Box(Modifier) {
            // Passes the file's absolute path and caps the decoded long edge at 320 px.
            LocalImage(file = file.getAbsolutePath(), modifier = Modifier.size(60.dp), cornerRadiusDp = 10, imgMaxLongEdgePx = 320)
            // The click callback is remembered by index, so it is recreated when this slot shows a
            // different position.
            Text(
                text = "✕",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(2.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.55f), RectangleShape)
                    .padding(horizontal = 5.dp, vertical = 1.dp)
                    .clickableNoRipple(remember(index) { CampusCommentRemoveLambda(selectedImages, index) }),
                color = Color.White,
                fontSize = 10.sp
            )
        }
    }
}

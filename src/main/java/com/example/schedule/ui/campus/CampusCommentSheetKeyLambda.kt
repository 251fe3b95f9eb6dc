/*
 * Key function that reads the selected image at the index, which fails when out of range, and
 * always returns null.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.snapshots.SnapshotStateList
import java.io.File

class CampusCommentSheetKeyLambda(selectedImages: SnapshotStateList<File>) : Function1<Int, Any?> {
    val selectedImages: List<File> = selectedImages

    override fun invoke(it: Int): Any? {
        selectedImages.get(it)
        return null
    }
}

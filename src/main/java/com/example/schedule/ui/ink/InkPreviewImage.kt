/*
 * Shows the current rendered page as an image inside a column, scaled through the given content
 * scale.
 */
package com.example.schedule.ui.ink

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale

private class InkPreviewImage(
    private val bitmap: MutableState<Bitmap?>,
) : @androidx.compose.runtime.Composable ((ColumnScope) -> Unit) {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val bmp = bitmap.value
        // While the state is null, for example before the first render, nothing is emitted.
        // Reading bitmap.value here makes the image recompose whenever a new bitmap is stored.
        if (bmp != null) {
            Image(
                bitmap = bmp.asImageBitmap(),
                contentDescription = "手写稿预览",
                modifier = Modifier.fillMaxWidth(1.0f),
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}

/*
 * Shows a schedule link QR code above a fixed hint line, both centered horizontally in a
 * top-aligned column.
 */
package com.example.schedule.ui.settings

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

@Composable
internal fun ScheduleLinkQrContent(bitmap: Bitmap?) {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // A null bitmap skips the image and leaves only the hint text, so the column still renders
    // without a code.
    if (bitmap != null) {
      // Full width with ContentScale.Fit scales the bitmap to the column width and keeps its
      // aspect ratio. The vertical padding separates it from the text.
      Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = "课表链接二维码",
        modifier = Modifier
          .fillMaxWidth()
          .padding(vertical = 8.dp),
        contentScale = ContentScale.Fit,
      )
    }
    // The color and style come from the current MaterialTheme, so the hint follows theme changes.
    Text(
      text = "微信「扫一扫」直接打开；或复制链接发到群里",
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = MaterialTheme.typography.bodyMedium,
    )
  }
}

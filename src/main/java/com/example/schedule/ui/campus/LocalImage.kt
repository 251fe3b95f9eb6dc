/*
 * Shows a bitmap loaded off the main thread from either a remote address or a local file path,
 * clipped to rounded corners. A remote path is first fetched into a cached file through
 * ImageCompressor, and then either path is decoded at the requested sampled size; until that
 * finishes, or if either step yields null, a faintly tinted rounded box with the same modifier
 * takes its place.
 */
package com.example.schedule.ui.campus

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.example.schedule.util.ImageCompressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun LocalImage(path: String, modifier: Modifier = Modifier, cornerRadius: Float = 12f, size: Int = 1080, scale: ContentScale = ContentScale.Crop) {
    val context = LocalContext.current
    // produce bitmap from local path or download remote URL
    val bmp by produceState<Bitmap?>(initialValue = null, path) {
        value = withContext(Dispatchers.IO) {
            val localPath: String? = if (path.startsWith("http")) {
                ImageCompressor.downloadToCache(context, path)
            } else path

            if (localPath == null) null else ImageCompressor.decodeSampledFile(size, localPath)
        }
    }
    if (bmp != null) {
        // The not-null assertion is needed because a delegated property such as bmp cannot be
        // smart-cast after the null check.
        Image(bitmap = bmp!!.asImageBitmap(), contentDescription = null, modifier = modifier.clip(RoundedCornerShape(cornerRadius.dp)), contentScale = scale)
    } else {
        // Reached while loading and also when download or decoding returned null, so failures look
        // the same as pending loads.
        Box(modifier = modifier.clip(RoundedCornerShape(cornerRadius.dp)).background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f)))
    }
}

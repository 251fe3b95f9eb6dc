/*
 * Draws a circular avatar from one string, either a remote image address or short text on the
 * theme's skin gradient. For remote values, a produced state starts at null. It caches the
 * download and decodes it on the IO dispatcher, and recomposition then swaps the placeholder box
 * for the image.
 */
package com.example.schedule.ui.campus

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.skinGradient
import com.example.schedule.util.ImageCompressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Round avatar: remote images ("http...") are loaded off the main thread and shown once decoded,
 * otherwise the avatar text (or a placeholder while loading) is drawn on the skin gradient.
 */
@Composable
fun CampusAvatar(avatar: String, size: Float = 38f, inner: Int = 18, modifier: Modifier = Modifier) {
    if (avatar.startsWith("http")) {
        val context = LocalContext.current
        // Keying on avatar restarts loading when the string changes and resets the state to null,
        // so the placeholder shows again until the new bitmap is ready.
        val bmp by produceState<Bitmap?>(null, avatar) {
            value = withContext(Dispatchers.IO) {
                val path = ImageCompressor.downloadToCache(context, avatar)
                // A failed download yields a null path, so the state stays null and the dotted
                // placeholder remains.
                if (path != null) ImageCompressor.decodeSampledFile(240, path) else null
            }
        }
        if (bmp != null) {
            // The `!!` is needed because bmp is a delegated property, which blocks a smart cast
            // after the null check.
            Image(bitmap = bmp!!.asImageBitmap(), contentDescription = "头像",
                  modifier = modifier.size(size.dp).clip(CircleShape), contentScale = ContentScale.Fit)
        } else {
            Box(modifier = modifier.size(size.dp).clip(CircleShape).background(skinGradient()),
                contentAlignment = Alignment.Center) {
                Text("•••", fontSize = inner.sp)
            }
        }
    } else {
        // Strings without the prefix are drawn as text straight away, with no loading step.
        Box(modifier = modifier.size(size.dp).clip(CircleShape).background(skinGradient()),
            contentAlignment = Alignment.Center) {
            Text(avatar, fontSize = inner.sp)
        }
    }
}

/*
 * Limits the decoded image size, because as a header listener it runs once the dimensions are
 * known but before any pixels are decoded.
 */
package com.example.schedule.util

import android.graphics.ImageDecoder
import kotlin.math.max

// Shrinks the decode target when the longer side of the image exceeds maxDimension.
class HeaderSizeLimiter(
    val maxDimension: Int,
) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source,
    ) {
        val imageMaxDimension = maxDimension
        // Decoder settings applied through shared helpers before the size check.
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
        decoder.isMutableRequired = true
        // The target keeps the aspect ratio, so 4000×3000 with a cap of 1024 decodes to 1024×768, and images
        // within the cap keep their own size.
        val longest = max(info.size.width, info.size.height)
        if (longest > imageMaxDimension) {
            val targetWidth = (info.size.width.toLong() * imageMaxDimension / longest).toInt().coerceAtLeast(1)
            val targetHeight = (info.size.height.toLong() * imageMaxDimension / longest).toInt().coerceAtLeast(1)
            decoder.setTargetSize(targetWidth, targetHeight)
        }
    }
}

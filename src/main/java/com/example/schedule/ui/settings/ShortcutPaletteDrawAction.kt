/*
 * A single callback whose behaviour is picked by caseIndex; captured holds the one value a case
 * needs, and each case casts both captured and p1 to its own types. Case 0 turns a chosen image
 * URI into a square adaptive icon, asks the launcher to pin a shortcut to MainActivity with that
 * icon, and reports the outcome in a toast. Case 1 builds a palette spec from the current
 * settings, and every other index draws the captured drawable.
 */
package com.example.schedule.ui.settings

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.example.schedule.MainActivity
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.theme.PaletteKind
import com.example.schedule.ui.theme.buildPaletteSpec

class ShortcutPaletteDrawAction(
    val caseIndex: Int,
    val captured: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val context = captured as Context
            p1 as Uri?
            val uri = p1
            // A null URI skips all work and shows no toast, and the case still returns Unit.
            if (uri != null) {
                // 读出 URI → 居中裁方 → 缩放后画到 512×512 的自适应图标画布
                val adapted = kotlin.runCatching {
                    val src = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                        ?: error("无法读取所选图片")
                    // Centre crop: side is the shorter edge and the offsets split the excess
                    // evenly, so a 4000×3000 image yields a 3000×3000 square starting at x=500,
                    // y=0.
                    val side = minOf(src.width, src.height)
                    val square = Bitmap.createBitmap(src, (src.width - side) / 2, (src.height - side) / 2, side, side)
                    val size = 512
                    val adaptive = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(adaptive)
                    canvas.drawColor(Color.parseColor("#5B8DEF")) // 底色
                    // With size 512 the inset is 92 px per side, leaving a 328 px box; the square
                    // is scaled to that box and centred at left=92, so a margin of background
                    // colour surrounds the picture.
                    val inset = (size * 0.18f).toInt()
                    val box = size - inset * 2
                    val scale = box.toFloat() / side
                    val w = (side * scale).toInt()
                    val left = (size - w) / 2f
                    val rect = RectF(left, left, left + w, left + w)
                    canvas.drawBitmap(square, null, rect, null)
                    adaptive
                }
                // getOrThrow rethrows any decode or crop failure here, so an unreadable image ends
                // in the same failure toast as a shortcut error.
                val result = kotlin.runCatching {
                    val appIntent = Intent(context, MainActivity::class.java).apply {
                        action = Intent.ACTION_MAIN
                        addCategory(Intent.CATEGORY_LAUNCHER)
                    }
                    val info = ShortcutInfoCompat.Builder(context, "custom-skin")
                        .setShortLabel("课表")
                        .setIntent(appIntent)
                        .setIcon(IconCompat.createWithAdaptiveBitmap(adapted.getOrThrow()))
                        .build()
                    ShortcutManagerCompat.requestPinShortcut(context, info, null)
                }
                // Success here means only that neither step threw.
                Toast.makeText(
                    context,
                    if (result.isSuccess) "已请求添加到桌面，请在桌面查看新图标" else "创建失败，请重试",
                    Toast.LENGTH_SHORT,
                ).show()
            }
            Unit
        }

        1 -> {
            // The state is read at call time, so each call uses the settings current at that
            // moment.
            val tok = captured as State<AppSettings>
            p1 as PaletteKind
            buildPaletteSpec(
                input = tok.value.fromSettings(
                    kind = p1,
                ),
            )
        }

        else -> {
            val icon = captured as Drawable?
            p1 as DrawScope
            val infiniteTransition = p1
            // The bounds are set to the whole draw area, truncated to whole pixels, so the
            // drawable is stretched to fill it; a null drawable draws nothing.
            if (icon != null) {
                icon.setBounds(0, 0, infiniteTransition.size.width.toInt(), infiniteTransition.size.height.toInt())
                icon.draw(infiniteTransition.drawContext.canvas.nativeCanvas)
            }
            Unit
        }
    }
}

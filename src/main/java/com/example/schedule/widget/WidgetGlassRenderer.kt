/*
 * Produces the glass-look backdrops for home-screen widgets, working in a fixed 360x570 drawing
 * space. A wallpaper bitmap comes from loadWallpaper and goes through blurWallpaper, which crops
 * it, shrinks it, box-blurs it and scales it back up. drawFadedBitmap can then lay that result
 * over the canvas. drawGlassBackground is the fallback painter and builds the scene from a style's
 * gradient with no bitmap at all. getWallpaperKey builds the same keys as loadWallpaper, so
 * callers can tell when the wallpaper has changed. cachedWall holds the one most recently decoded
 * wallpaper until clearCache drops it.
 */
package com.example.schedule.widget

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.LruCache
import java.io.File

/**
 * 桌面插件共享毛玻璃渲染核心。
 *
 * - 维护 style 表（21-32）。
 * - 提供：模糊壁纸、兜底背景、缩放淡出图、加载壁纸 / 壁纸 key / 清缓存。
 */
object WidgetGlassRenderer {

    /** 单层玻璃风格（21-24）。fallback 为 [drawGlassBackground] 使用的渐变色。 */
    data class GlassStyle(
        val tint: IntArray,
        val rimA: Int,
        val rimB: Int,
        val cool: Int,
        val warm: Int,
        val fallback: IntArray,
        val panelAlpha: Int,
    )

    /** 双层玻璃风格（25-32）。 */
    data class DoubleGlassStyle(
        val top: Int,
        val bottom: Int,
        val border: Int,
        val shadow: Int,
        val highlight: Int,
        val shade: Int,
        val neu: Boolean,
        val clay: Boolean,
        val frostAlpha: Int,
    )

    // 进程内 bitmap 缓存，由 [clearCache] 清空
    internal val bitmapCache = LruCache<String, Bitmap>(4)
    /**
     * Holds a single wallpaper only. A load under a different key replaces it, and clearCache sets
     * it to null.
     */
    private var cachedWall: CachedWall? = null

    /** 单样式 21-24 的表。 */
    val glassStyles: Map<Int, GlassStyle> = mapOf(
        21 to GlassStyle(
            intArrayOf(0x1A7A4DFF, 0x08FFFFFF, 0x0DFFB27A),
            0xB3B99CFF.toInt(), 0xB3FFB27A.toInt(),
            0x61B99CFF, 0x66FFAA6E, intArrayOf(0xFF6F4BD8.toInt(), 0xFFC96BFF.toInt(), 0xFFFFD166.toInt()), 0x8E,
        ),
        22 to GlassStyle(
            intArrayOf(0x4DFFFFFF, 0x1AFFF6E1, 0x14FFD9A8),
            0xA6FFD98A.toInt(), 0xA6FFB05A.toInt(),
            0x66FFD68C, 0x6BFFCD78, intArrayOf(0xFFFDF6E6.toInt(), 0xFFFFE9C7.toInt(), 0xFFFFD9C2.toInt()), 0xA0,
        ),
        23 to GlassStyle(
            intArrayOf(0x38FFC94D, 0x14FFFFFF, 0x1AFF8A3D),
            0xA6FFC94D.toInt(), 0xA6FF8A3D.toInt(),
            0x6BFFC94D, 0x75FF8C46, intArrayOf(0xFFFFF3C4.toInt(), 0xFFFFD166.toInt(), 0xFFFF9A5B.toInt()), 0x8A,
        ),
        24 to GlassStyle(
            intArrayOf(0x33FF7A45, 0x0FFFFFFF, 0x1AC86BFF),
            0x99FF9A5B.toInt(), 0x99C86BFF.toInt(),
            0x61FF9A5B, 0x75FF825A, intArrayOf(0xFFFF9A5B.toInt(), 0xFFFFC46B.toInt(), 0xFFC86BFF.toInt()), 0x8E,
        ),
    )

    /** 25-32 双层风格表。 */
    val doubleGlassStyles: Map<Int, DoubleGlassStyle> = mapOf(
        25 to DoubleGlassStyle(0x6B767884, 0x6B6E7080, 0x80FFFFFF.toInt(), 0x291E1E3C, 0x00FFFFFF, 0, false, false, 0xE8),
        26 to DoubleGlassStyle(0x4DFFFFFF, 0x4DF4F4FA, 0x80FFFFFF.toInt(), 0x291E1E3C, 0x00FFFFFF, 0, false, false, 0xE8),
        27 to DoubleGlassStyle(0x6B7A6BD8, 0x6B5B4FB0, 0x80E9E2FF.toInt(), 0x2B241E3C, 0x00FFFFFF, 0, false, false, 0xE8),
        28 to DoubleGlassStyle(0x6BD9A45B, 0x6BC98E3F, 0x80FFF1D6.toInt(), 0x2B3C2A1E, 0x00FFFFFF, 0, false, false, 0xE8),
        29 to DoubleGlassStyle(0xB8FDFDFF.toInt(), 0xB8ECECF4.toInt(), 0x99FFFFFF.toInt(), 0x331E1E3C, 0xB3FFFFFF.toInt(), 0x1A1E1E3C, true, false, 0xC4),
        30 to DoubleGlassStyle(0xC4F2E3D5.toInt(), 0xC4E6D3C3.toInt(), 0x80FFFFFF.toInt(), 0x2E3C2A1E, 0x80FFFFFF.toInt(), 0x2E5A3A28, false, true, 0xCC),
        31 to DoubleGlassStyle(0xB8FFE4F0.toInt(), 0xB8E4ECFF.toInt(), 0x94BCACEC.toInt(), 0x3C929CCC, 0xE6FFFFFF.toInt(), 0x40929CCC, true, false, 0xC4),
        32 to DoubleGlassStyle(0xC4EFE7FF.toInt(), 0xC4E2EEFF.toInt(), 0x94A096E0.toInt(), 0x3C544A8A, 0xE6FFFFFF.toInt(), 0x4D766AAC, false, true, 0xCC),
    )

    // ------------------------------------------------------------------------
    // Wallpaper blur
    // ------------------------------------------------------------------------

    /** 将原始壁纸 bitmap 居中裁切、缩小至 1/4 后模糊，再放大至 360x570。 */
    fun blurWallpaper(src: Bitmap): Bitmap {
        // The output size is fixed and matches the 360x570 space used by the drawing methods
        // below.
        val targetW = 360
        val targetH = 570
        val aspect = targetW.toFloat() / targetH
        // Takes the largest centred region of the source that has the target aspect ratio (about
        // 0.632). For a 1080x1920 source the ratio 0.5625 is narrower, so the full width is kept
        // and about 1710 rows are taken, starting near y=105. For a 1920x1080 source, about 682
        // columns are taken, starting near x=619.
        val srcRect = run {
            val sw = src.width; val sh = src.height; val a = sw.toFloat() / sh
            if (a > aspect) {
                val cw = (sh * aspect).toInt().coerceAtLeast(1)
                val x0 = (sw - cw) / 2; Rect(x0, 0, x0 + cw, sh)
            } else {
                val ch = (sw / aspect).toInt().coerceAtLeast(1)
                val y0 = (sh - ch) / 2; Rect(0, y0, sw, y0 + ch)
            }
        }
        // 先在 1/4 尺寸上模糊，最后再放大回目标尺寸
        val smallW = (targetW / 4).coerceAtLeast(1)
        val smallH = (targetH / 4).coerceAtLeast(1)
        // The work bitmap is 90x142, because 570/4 truncates to 142.
        val base = Bitmap.createBitmap(smallW, smallH, Bitmap.Config.ARGB_8888)
        val cv = android.graphics.Canvas(base)
        // Filtered drawing averages the source while shrinking it, which also stretches the
        // cropped rectangle into the small bitmap.
        cv.drawBitmap(src, srcRect, android.graphics.RectF(0f, 0f, smallW.toFloat(), smallH.toFloat()), android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG))
        val w = base.width; val h = base.height
        // 2-pass 分离式 box 模糊（水平+垂直，半径 mW=5，窗口 11 像素）
        val mW = 5
        val pixels = IntArray(w * h)
        val temp = IntArray(w * h)
        // Both passes work on packed ARGB ints. Each channel is pulled out by shifting and
        // masking, so alpha is blurred along with colour.
        base.getPixels(pixels, 0, w, 0, 0, w, h)
        // Running horizontal and vertical box blurs twice gives a softer, more tent-like falloff
        // than a single pass would.
        repeat(2) {
            // 水平扫描 pixels → temp
            for (y in 0 until h) {
                // Seeds the running sums for x=0. Indexes are clamped, so the edge pixel is
                // counted once for each out-of-range tap: six times at the left edge, plus pixels
                // 1 to 5.
                var sa = 0; var sr = 0; var sg = 0; var sb = 0
                val rowOff = y * w
                for (dx in -mW..mW) {
                    val px = pixels[rowOff + dx.coerceIn(0, w - 1)]
                    sa += (px ushr 24) and 0xFF; sr += (px ushr 16) and 0xFF
                    sg += (px ushr 8) and 0xFF; sb += px and 0xFF
                }
                val c = 2 * mW + 1
                // Each sum is divided by 11 with integer division, so every channel stays in
                // 0..255 and the packed result cannot overflow into the next channel.
                for (x in 0 until w) {
                    temp[rowOff + x] = ((sa / c) shl 24) or ((sr / c) shl 16) or ((sg / c) shl 8) or (sb / c)
                    // Removing the pixel at x-5 and adding the one at x+6 turns the window into
                    // the window for x+1. The same clamping repeats the edge pixel past either
                    // end.
                    val out = pixels[rowOff + (x - mW).coerceIn(0, w - 1)]
                    val inn = pixels[rowOff + (x + mW + 1).coerceIn(0, w - 1)]
                    sa += ((inn ushr 24) and 0xFF) - ((out ushr 24) and 0xFF)
                    sr += ((inn ushr 16) and 0xFF) - ((out ushr 16) and 0xFF)
                    sg += ((inn ushr 8) and 0xFF) - ((out ushr 8) and 0xFF)
                    sb += (inn and 0xFF) - (out and 0xFF)
                }
            }
            // 垂直扫描 temp → pixels
            for (x in 0 until w) {
                // Same sliding-window scheme down each column, reading temp and writing back into
                // pixels, so the second repeat blurs the first result again.
                var sa = 0; var sr = 0; var sg = 0; var sb = 0
                for (dy in -mW..mW) {
                    val py = dy.coerceIn(0, h - 1)
                    val px = temp[py * w + x]
                    sa += (px ushr 24) and 0xFF; sr += (px ushr 16) and 0xFF
                    sg += (px ushr 8) and 0xFF; sb += px and 0xFF
                }
                val c = 2 * mW + 1
                for (y in 0 until h) {
                    pixels[y * w + x] = ((sa / c) shl 24) or ((sr / c) shl 16) or ((sg / c) shl 8) or (sb / c)
                    val out = temp[(y - mW).coerceIn(0, h - 1) * w + x]
                    val inn = temp[(y + mW + 1).coerceIn(0, h - 1) * w + x]
                    sa += ((inn ushr 24) and 0xFF) - ((out ushr 24) and 0xFF)
                    sr += ((inn ushr 16) and 0xFF) - ((out ushr 16) and 0xFF)
                    sg += ((inn ushr 8) and 0xFF) - ((out ushr 8) and 0xFF)
                    sb += (inn and 0xFF) - (out and 0xFF)
                }
            }
        }
        // A new bitmap receives the blurred pixels, and then the temporary bitmaps are recycled as
        // soon as they are no longer read.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        base.recycle()
        // Bilinear filtering on the 4x upscale smooths away the blockiness of the small blurred
        // image.
        val scaled = Bitmap.createScaledBitmap(bitmap, targetW, targetH, true)
        bitmap.recycle()
        return scaled
    }

    /** 自定义壁纸背景文件路径。 */
    fun getCacheFile(context: Context): File =
        File(context.filesDir, "widget_glass_bg.jpg")

    // 最近一次加载的壁纸及其 key
    data class CachedWall(val key: String, val bitmap: Bitmap)

    // ------------------------------------------------------------------------
    // 渲染核心
    // ------------------------------------------------------------------------

    /**
     * 画兜底背景：渐变 + 径向光斑 + 圆环描边 + 底部暗影。
     * 在 [cv] 上直接绘制，无 bitmap 分配。
     */
    fun drawGlassBackground(cv: android.graphics.Canvas, s: GlassStyle) {
        // Coordinates are fixed to 360x570, whatever the real canvas size. Callers must set up the
        // canvas so that this space fits.
        val w = 360f; val h = 570f
        val p = android.graphics.Paint()
        // 兜底渐变铺底
        p.shader = android.graphics.LinearGradient(0f, 0f, w, h, s.fallback, null, android.graphics.Shader.TileMode.CLAMP)
        cv.drawRect(0f, 0f, w, h, p)
        // 光斑（右上）
        drawRadialGlow(cv, w * 0.78f, h * 0.24f, w * 0.52f, 0x55FFF3D6)
        // 圆环描边
        run {
            // This stroke paint is local to the block and shadows the gradient paint above.
            val p = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
                style = android.graphics.Paint.Style.STROKE
                strokeWidth = w * 0.012f
                color = 0x66FFF3E0
            }
            cv.drawCircle(w * 0.88f, h * 0.32f, w * 0.30f, p)
            cv.drawCircle(w * 0.88f, h * 0.32f, w * 0.18f, p)
            cv.drawCircle(w * 0.12f, h * 0.12f, w * 0.14f, p)
            cv.drawCircle(w * 0.55f, h * 0.94f, w * 0.24f, p)
        }
        // 底部波浪暗影
        val shadow = android.graphics.Path()
        // Two cubic curves form a wavy line between about 72% and 90% of the height. The path is
        // closed along the bottom edge, so the area beneath the wave is filled with a translucent
        // dark colour.
        shadow.moveTo(0f, h * 0.82f)
        shadow.cubicTo(w * 0.18f, h * 0.72f, w * 0.30f, h * 0.86f, w * 0.46f, h * 0.80f)
        shadow.cubicTo(w * 0.64f, h * 0.73f, w * 0.78f, h * 0.90f, w, h * 0.82f)
        shadow.lineTo(w, h); shadow.lineTo(0f, h); shadow.close()
        val shadowPaint = android.graphics.Paint()
        shadowPaint.color = 0x33000000; cv.drawPath(shadow, shadowPaint)
    }

    /** 径向发光：中心为 [col]，向外渐变至透明。 */
    fun drawRadialGlow(cv: android.graphics.Canvas, cx: Float, cy: Float, r: Float, col: Int) {
        val p = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        // The outer colour keeps col's RGB with zero alpha, so the glow fades in its own hue
        // instead of toward black.
        p.shader = android.graphics.RadialGradient(cx, cy, r, col, col and 0x00FFFFFF.toInt(), android.graphics.Shader.TileMode.CLAMP)
        cv.drawCircle(cx, cy, r, p)
    }

    // ------------------------------------------------------------------------
    // 内部工具
    // ------------------------------------------------------------------------

    /**
     * 把 [bmp] 以画布中心按 [scale] 缩放绘制，再用径向渐变（DST_IN）淡出：
     * 中心到 [kill] 处全透明，[kill] 到 [pan] 之间渐显，[pan] 之外不透明。
     */
    fun drawFadedBitmap(cv: android.graphics.Canvas, bmp: Bitmap, scale: Float, kill: Float, pan: Float) {
        // Uses the same fixed 360x570 space as drawGlassBackground.
        val w = 360f; val h = 570f
        // 建 fadeLayer：图绘到 fadeLayer 再混合到 cv，
        // 这样 DST_IN 只作用于 fadeLayer（不影响底下已绘制的内容）。
        val saved = cv.saveLayer(0f, 0f, w, h, null)
        // The inner save and restore limit the scale to the bitmap draw, so the fade mask below is
        // drawn unscaled and stays centred on the canvas.
        cv.save()
        cv.scale(scale, scale, w / 2f, h / 2f)
        // The bitmap is stretched to fill 360x570 without keeping its aspect ratio, then scaled
        // about the centre. A scale above 1 pushes its edges off the canvas.
        cv.drawBitmap(bmp, null, android.graphics.RectF(0f, 0f, w, h),
            android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG))
        cv.restore()
        val fade = android.graphics.Paint()
        // The radius is 570 * 0.78, or 444.6, and kill and pan are fractions of it. For example,
        // kill=0.3 makes the image fully transparent within about 133 units of the centre.
        fade.shader = android.graphics.RadialGradient(
            w / 2f, h / 2f, maxOf(w, h) * 0.78f,
            intArrayOf(0x00FFFFFF, 0x00FFFFFF, 0xFFFFFFFF.toInt(), 0xFFFFFFFF.toInt()),
            floatArrayOf(0f, kill, pan, 1f),
            android.graphics.Shader.TileMode.CLAMP
        )
        // DST_IN keeps the layer's pixels multiplied by the mask's alpha and ignores the mask's
        // colour.
        fade.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_IN)
        cv.drawRect(0f, 0f, w, h, fade)
        // Composites the faded layer onto whatever was already drawn on cv.
        cv.restoreToCount(saved)
    }

    // ------------------------------------------------------------------------
    // 公共 API：加载壁纸 / key / 清缓存
    // ------------------------------------------------------------------------

    /**
     * 加载壁纸原图：自定义文件优先；系统壁纸走 drawable 画布。同一份内容只解码一次，命中 [cachedWall]。
     */
    fun loadWallpaper(context: Context): Bitmap? {
        // A custom background file, when it exists, always wins over the system wallpaper.
        val file = getCacheFile(context)
        if (file.exists()) {
            // Tying the key to the modification time means a rewritten file gets a new key and is
            // decoded again.
            val key = "custom-${file.lastModified()}"
            if (cachedWall?.key == key) return cachedWall!!.bitmap
            // On a decode failure or exception, null is returned and the previous cachedWall is
            // left unchanged.
            val bmp = runCatching { BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options()) }.getOrNull()
                ?: return null
            cachedWall = CachedWall(key, bmp)
            return bmp
        }
        // Any exception on the system path, such as from getWallpaperId or drawing, makes the
        // method return null.
        return runCatching {
            val wm = WallpaperManager.getInstance(context)
            @Suppress("DEPRECATION")
            val key = "sys-${wm.getWallpaperId(WallpaperManager.FLAG_SYSTEM)}"
            // A matching wallpaper id skips drawing the drawable again.
            if (cachedWall?.key == key) return@runCatching cachedWall!!.bitmap
            val drawable = wm.drawable ?: return@runCatching null
            // A drawable with no intrinsic size, which reports -1, is rendered at 1080x1920
            // instead.
            val w = drawable.intrinsicWidth.takeIf { it > 0 } ?: 1080
            val h = drawable.intrinsicHeight.takeIf { it > 0 } ?: 1920
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, w, h)
            drawable.draw(android.graphics.Canvas(bmp))
            // The rendered bitmap becomes the cached wallpaper and is the value of the runCatching
            // block.
            cachedWall = CachedWall(key, bmp); bmp
        }.getOrNull()
    }

    /** 当前壁纸 key（文件优先，否则系统 wallpaper id）。 */
    fun getWallpaperKey(context: Context): String {
        // Must build keys in the same format as loadWallpaper, so a caller can compare this value
        // against an earlier one without loading a bitmap.
        val file = getCacheFile(context)
        return if (file.exists()) {
            "custom-${file.lastModified()}"
        } else {
            // If reading the id fails, the key becomes "sys-0".
            @Suppress("DEPRECATION")
            val id = runCatching { WallpaperManager.getInstance(context).getWallpaperId(WallpaperManager.FLAG_SYSTEM) }.getOrDefault(0)
            "sys-$id"
        }
    }

    /** 清空进程内的 bitmap 缓存与已加载的壁纸。 */
    fun clearCache() {
        // Each field is cleared under its own lock, and the two are not cleared together
        // atomically.
        synchronized(bitmapCache) { bitmapCache.evictAll() }
        synchronized(this) { cachedWall = null }
    }

}

/*
 * Renders a home-screen widget that lists today's and tomorrow's courses in one of three looks,
 * chosen by the skin palette's mode number. provideGlance loads the settings, the two course days
 * and the palette once and writes them into the widget state; ProvideGlanceContent reads them back
 * and composes SimpleContent for mode 0, StyledContent for modes 9 to 20 and GlassContent
 * otherwise. Every size is multiplied by the widget font scale from responsiveScale, and each
 * composable passes that factor and the quirk-free flag (compact) to its children. Glass modes 21
 * to 32 paint their background onto a 360 by 570 Canvas bitmap and keep it in a shared cache.
 */
package com.example.schedule.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.LinearProgressIndicator
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.example.schedule.ui.theme.SkinSpec
import java.time.LocalTime
import kotlinx.coroutines.flow.first

/**
 * Glance widget whose entry point is provideGlance; every other member is a private composable
 * that provideGlance reaches through its content lambda.
 */
class TodayCoursesWidget : GlanceAppWidget() {

    /**
     * Settings are read with first(), so each run uses a single snapshot, and a later settings
     * change shows up only when provideGlance runs again. The days, palette and settings are
     * written into the widget's state by ProvideGlanceStateWriter, and ProvideGlanceContent reads
     * them back, falling back to the values computed here.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val settings = context.getWidgetEntryPoint().settingsRepository.preferencesFlow.first()
        val days = buildDays(context)
        val palette = createSkinPalette(settings)
        // A failed state update must not stop the widget from rendering
        runCatching {
            updateAppWidgetState(context, id) { prefs ->
                ProvideGlanceStateWriter(days, palette, settings).writeTo(prefs)
            }
        }

        // spec is used only by SimpleContent.
        val spec = resolveSkin(settings)
        val content = ProvideGlanceContent(days, palette, settings, this, spec)
        provideContent { content() }
    }

    /**
     * Draws the separator between StyledContent's two day sections. Modes 9 and 10 get two equal
     * weighted halves split by a 4-unit gap, drawn in full textNote colour. Every other mode gets
     * one full-width line at 30% alpha, or 85% for modes 17 and 18.
     */
    @Composable
    internal fun StyledDivider(palette: WidgetSkinPalette, widthPx: Float) {
        if (palette.mode != 9 && palette.mode != 10) {
            Box(
                GlanceModifier
                    .fillMaxWidth()
                    .height(1f.scaleByFactor(widthPx))
                    .background(
                        Color(palette.textNote.toInt())
                            .copy(alpha = if (palette.mode != 18 && palette.mode != 17) 0.3f else 0.85f),
                    ),
            ) {}
        } else {
            Row(GlanceModifier.fillMaxWidth()) {
                Box(
                    modifier = GlanceModifier
                        .defaultWeight()
                        .height(1f.scaleByFactor(widthPx))
                        .background(Color(palette.textNote.toInt())),
                ) {}
                Spacer(GlanceModifier.width(4f.scaleByFactor(widthPx)))
                Box(
                    modifier = GlanceModifier
                        .defaultWeight()
                        .height(1f.scaleByFactor(widthPx))
                        .background(Color(palette.textNote.toInt())),
                ) {}
            }
        }
    }

    /**
     * Look for mode 0: a solid rounded card in the colour from resolveSkinColor holding
     * SimpleContentLambda (header, today, divider, tomorrow). It is styled only from SkinSpec, not
     * from the palette.
     */
    @Composable
    internal fun SimpleContent(skin: SkinSpec, today: DayCourses, tomorrow: DayCourses, compact: Boolean, widthPx: Float) {
        val bgColor = resolveSkinColor(skin)
        Column(
            GlanceModifier
                .fillMaxSize()
                .background(bgColor)
                .cornerRadius(20f.scaleByFactor(widthPx))
                .padding(10f.scaleByFactor(widthPx)),
        ) {
            SimpleContentLambda(widthPx, skin, this@TodayCoursesWidget, today, compact, tomorrow)(this)
        }
    }

    /**
     * One day of the simple look: SimpleDaySectionLambda draws the header and one CourseRowSimple
     * per row.
     */
    @Composable
    internal fun SimpleDaySection(courses: DayCourses, skin: SkinSpec, compact: Boolean, widthPx: Float) {
        Column(GlanceModifier.fillMaxWidth()) {
            SimpleDaySectionLambda(widthPx, courses, compact, skin, this@TodayCoursesWidget)(this)
        }
    }

    /**
     * One row of the simple look, drawn by SimpleRowLambda: time, accent bar, name with location
     * and teacher, and the badge.
     */
    @Composable
    internal fun CourseRowSimple(row: CourseRow, skin: SkinSpec, widthPx: Float) {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(vertical = 1f.scaleByFactor(widthPx)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SimpleRowLambda(row, skin, widthPx)(this)
        }
    }

    /**
     * Look for modes whose background is a drawable from WidgetSkinArt: the image fills the widget
     * behind 13 units of padding, and the two day sections are separated by StyledDivider with 6
     * units on either side. textNote is passed as the colour for each row's time bar.
     */
    @Composable
    internal fun StyledContent(palette: WidgetSkinPalette, today: DayCourses, tomorrow: DayCourses, compact: Boolean, widthPx: Float) {
        val mode = palette.mode
        val skinIconRes = WidgetSkinArt.skinIconRes(mode)
        Column(
            GlanceModifier
                .fillMaxSize()
                .background(ImageProvider(skinIconRes))
                .padding(13f.scaleByFactor(widthPx)),
        ) {
            StyledDaySection(today, palette, compact, palette.textNote.toInt(), widthPx)
            Spacer(GlanceModifier.height(6f.scaleByFactor(widthPx)))
            StyledDivider(palette, widthPx)
            Spacer(GlanceModifier.height(6f.scaleByFactor(widthPx)))
            StyledDaySection(tomorrow, palette, compact, palette.textNote.toInt(), widthPx)
        }
    }

    /**
     * Look for modes 21 to 32: a glass background bitmap, then GlassContentColumnLambda's header,
     * today, tomorrow and next-course card. Other modes get their skin image or a solid palette
     * background. The bitmap is kept across recompositions by remember and shared through
     * WidgetGlassRenderer.bitmapCache, so the Canvas drawing runs only on a cache miss. Modes
     * found in doubleGlassStyles get an inset floating panel with an outer shadow; all other modes
     * get a full-bleed pane.
     */
    @Composable
    internal fun GlassContent(palette: WidgetSkinPalette, today: DayCourses, tomorrow: DayCourses, compact: Boolean, widthPx: Float) {
        val skinIconRes = WidgetSkinArt.skinIconRes(palette.mode)
        // Modes 21..32 use a rendered glass bitmap as the widget background
        val modifier = if (palette.mode in 21..32) {
            val context = LocalContext.current
            val modeSnapshot = palette.mode
            // The block runs again only when the mode changes, so a change in the wallpaper key alone is
            // not picked up by a composition that already holds a bitmap.
            val glassBitmap = remember(modeSnapshot) {
                val doubleStyle = WidgetGlassRenderer.doubleGlassStyles[modeSnapshot]
                if (doubleStyle != null) {
                    // The key combines the mode with getWallpaperKey; for example, mode 23 with suffix
                    // s gives "23-s". Both branches build keys the same way, so each mode and
                    // suffix pair maps to one cached bitmap.
                    val cacheKey = "$modeSnapshot-${WidgetGlassRenderer.getWallpaperKey(context)}"
                    val cache = WidgetGlassRenderer.bitmapCache
                    // Only the get and the put hold the cache lock, and the drawing happens
                    // outside it. If two compositions miss at the same time, both render, and the
                    // later put replaces the earlier bitmap.
                    val cached = synchronized(cache) { cache.get(cacheKey) }
                    if (cached != null) {
                        cached
                    } else {
                        // The canvas is a fixed 360 by 570 whatever the widget size, and the
                        // geometry below is written as fractions of width tied to these
                        // dimensions.
                        val bitmap = Bitmap.createBitmap(360, 570, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        val width = 360f
                        val height = 570f
                        // At width 360, inset is 10 and radius is 26, which gives a panel from
                        // (10, 10) to (350, 560) with 26-pixel corners.
                        val inset = width * 0.027777778f
                        val radius = width * 0.072222225f
                        val panel = RectF(inset, inset, width - inset, height - inset)
                        val panelPath = Path()
                        panelPath.addRoundRect(panel, radius, radius, Path.Direction.CW)

                        // Layered drop shadow, drawn only outside the panel
                        canvas.save()
                        // clipOutPath excludes the panel area, so the shadow rings never darken
                        // the panel itself, which the wallpaper and gradient fill later.
                        canvas.clipOutPath(panelPath)
                        // Splits the shadow colour into its RGB part and a per-layer alpha. Each
                        // of the six stacked layers carries a sixth of the source alpha, so source
                        // alpha 96 gives 16 per layer. The alpha is never less than 1, so a faint
                        // colour still shows.
                        val shadowRgb = doubleStyle.shadow and 0xffffff
                        val shadowAlpha = ((doubleStyle.shadow ushr 24) / 6).coerceAtLeast(1)
                        // Every layer is shifted 3 pixels down (0.008333334 × 360).
                        val shadowOffset = 0.008333334f * width
                        // spread equals step pixels (step × 360 × 1/360), so the layers reach from
                        // 6 down to 1 pixel beyond the panel. The band just outside the edge lies
                        // under all six layers and is the darkest, fading outward.
                        for (step in 6 downTo 1) {
                            val spread = step * 360 * 0.0027777778f
                            val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                            shadowPaint.color = shadowRgb or (shadowAlpha shl 24)
                            canvas.drawRoundRect(
                                panel.left - spread,
                                panel.top - spread + shadowOffset,
                                panel.right + spread,
                                panel.bottom + spread + shadowOffset,
                                radius + spread,
                                radius + spread,
                                shadowPaint,
                            )
                        }
                        // Removes the clip-out before the panel itself is drawn.
                        canvas.restore()

                        // Opens an offscreen layer clipped to the rounded panel, so the wallpaper,
                        // gradient, sheens and inner stroke are all trimmed to its corners;
                        // restoreToCount at the end composites the layer back.
                        val panelLayer = canvas.saveLayer(0f, 0f, width, height, null)
                        canvas.clipPath(panelPath)
                        val wallpaper = WidgetGlassRenderer.loadWallpaper(context)
                        // The wallpaper is skipped when it is unavailable or when the style's
                        // frostAlpha is 0; otherwise it is drawn in its own layer at that
                        // alpha.
                        if (wallpaper != null && doubleStyle.frostAlpha > 0) {
                            val wallpaperLayer = canvas.saveLayerAlpha(0f, 0f, width, height, doubleStyle.frostAlpha)
                            // blurred is a separate bitmap used by both drawBitmap and
                            // drawFadedBitmap, so recycle must come after both calls.
                            val blurred = WidgetGlassRenderer.blurWallpaper(wallpaper)
                            canvas.drawBitmap(blurred, null, RectF(0f, 0f, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
                            WidgetGlassRenderer.drawFadedBitmap(canvas, blurred, 1.45f, 0.66f, 0.86f)
                            blurred.recycle()
                            canvas.restoreToCount(wallpaperLayer)
                        }
                        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                        // Diagonal fill from top at the panel's top-left to bottom
                        // at its bottom-right, drawn over the wallpaper.
                        fillPaint.shader = LinearGradient(
                            panel.left, panel.top, panel.right, panel.bottom,
                            doubleStyle.top, doubleStyle.bottom, Shader.TileMode.CLAMP,
                        )
                        canvas.drawRect(panel, fillPaint)
                        // Each sheen spans 79.2 by 171 pixels and fades from its colour to the
                        // same RGB with alpha cleared (and 0xffffff). CLAMP holds that transparent
                        // end beyond the gradient, so drawing over the whole panel lights only one
                        // corner.
                        if (doubleStyle.neu) {
                            val sheenWidth = 0.22f * width
                            val sheenHeight = height * 0.3f
                            val topSheen = Paint(Paint.ANTI_ALIAS_FLAG)
                            topSheen.shader = LinearGradient(
                                panel.left, panel.top, panel.left + sheenWidth, panel.top + sheenHeight,
                                doubleStyle.highlight, doubleStyle.highlight and 0xffffff, Shader.TileMode.CLAMP,
                            )
                            canvas.drawRect(panel, topSheen)
                            val bottomSheen = Paint(Paint.ANTI_ALIAS_FLAG)
                            // Mirror of the top sheen, anchored at the bottom-right corner and
                            // fading toward the centre.
                            bottomSheen.shader = LinearGradient(
                                panel.right, panel.bottom, panel.right - sheenWidth, panel.bottom - sheenHeight,
                                doubleStyle.shade, doubleStyle.shade and 0xffffff, Shader.TileMode.CLAMP,
                            )
                            canvas.drawRect(panel, bottomSheen)
                        }
                        if (doubleStyle.clay) {
                            // A 1.6-pixel stroke on a rect inset by the same amount, with radius
                            // 24.4, so it sits just inside the panel edge. Its gradient runs from
                            // the bottom sheen colour to the top sheen colour, the reverse of the
                            // sheens.
                            val strokeWidth = 0.0044444446f * width
                            val innerPath = Path()
                            val innerRect = RectF(
                                panel.left + strokeWidth,
                                panel.top + strokeWidth,
                                panel.right - strokeWidth,
                                panel.bottom - strokeWidth,
                            )
                            val innerRadius = radius - strokeWidth
                            innerPath.addRoundRect(innerRect, innerRadius, innerRadius, Path.Direction.CW)
                            val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
                            strokePaint.style = Paint.Style.STROKE
                            strokePaint.strokeWidth = strokeWidth
                            strokePaint.shader = LinearGradient(
                                panel.left, panel.top, panel.right, panel.bottom,
                                doubleStyle.shade, doubleStyle.highlight, Shader.TileMode.CLAMP,
                            )
                            canvas.drawPath(innerPath, strokePaint)
                        }
                        // Composites the clipped panel layer, including the wallpaper sub-layer,
                        // onto the bitmap.
                        canvas.restoreToCount(panelLayer)

                        // The 1-pixel border is drawn after the panel layer is restored, so it is
                        // not clipped and straddles the panel edge: half inside, half over the
                        // shadow.
                        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                        borderPaint.style = Paint.Style.STROKE
                        borderPaint.strokeWidth = width * 0.0027777778f
                        borderPaint.color = doubleStyle.border
                        canvas.drawPath(panelPath, borderPaint)
                        // Only a fully drawn bitmap is put in the cache, so a later hit never sees
                        // a partial image.
                        synchronized(cache) {
                            cache.put(cacheKey, bitmap)
                        }
                        bitmap
                    }
                } else {
                    // Modes without a double style fall back to mode 21's glassStyles entry;
                    // getValue throws if mode 21 itself is missing.
                    val glassStyle = WidgetGlassRenderer.glassStyles[modeSnapshot]
                        ?: WidgetGlassRenderer.glassStyles.getValue(21)
                    val cacheKey = "$modeSnapshot-${WidgetGlassRenderer.getWallpaperKey(context)}"
                    val cache = WidgetGlassRenderer.bitmapCache
                    val cached = synchronized(cache) { cache.get(cacheKey) }
                    if (cached != null) {
                        cached
                    } else {
                        val bitmap = Bitmap.createBitmap(360, 570, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        val width = 360f
                        val height = 570f
                        val radius = width * 0.072222225f
                        val outline = Path()
                        // Unlike the double style, this pane fills the whole 360 by 570 bitmap
                        // with 26-pixel corners and casts no shadow.
                        outline.addRoundRect(RectF(0f, 0f, width, height), radius, radius, Path.Direction.CW)
                        val wallpaper = WidgetGlassRenderer.loadWallpaper(context)
                        // Everything up to restoreToCount(alphaLayer) is faded together: a fixed
                        // alpha of 238 when a wallpaper is available, otherwise the style's
                        // panelAlpha.
                        val alphaLayer = canvas.saveLayerAlpha(
                            0f, 0f, width, height,
                            if (wallpaper != null) 238 else glassStyle.panelAlpha,
                        )
                        canvas.clipPath(outline)
                        if (wallpaper != null) {
                            // Same blur and lens edge as the double style but with stronger lens
                            // parameters; blurred is recycled only after both draws.
                            val blurred = WidgetGlassRenderer.blurWallpaper(wallpaper)
                            canvas.drawBitmap(blurred, null, RectF(0f, 0f, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
                            WidgetGlassRenderer.drawFadedBitmap(canvas, blurred, 1.6f, 0.62f, 0.82f)
                            blurred.recycle()
                        } else {
                            // Without a wallpaper, the style's own base art takes its place.
                            WidgetGlassRenderer.drawGlassBackground(canvas, glassStyle)
                            // Enlarged copy of the base, faded in towards the edges
                            val edgeLayer = canvas.saveLayer(0f, 0f, width, height, null)
                            canvas.save()
                            val centerX = width / 2f
                            val centerY = height / 2f
                            // Scaling by 1.6 about the centre (180, 285) enlarges the base copy
                            // inside the edge layer.
                            canvas.scale(1.6f, 1.6f, centerX, centerY)
                            WidgetGlassRenderer.drawGlassBackground(canvas, glassStyle)
                            canvas.restore()
                            val maskPaint = Paint()
                            // The mask radius is 570 × 0.78 = 444.6. It is transparent out to 0.62
                            // (about 276 px from the centre) and ramps to opaque white by 0.82
                            // (about 365 px). With DST_IN the layer keeps its pixels times the
                            // mask alpha. The left and right edges, 180 px out, stay hidden, while
                            // the corners, about 337 px out, fall inside the ramp and partly show.
                            maskPaint.shader = RadialGradient(
                                centerX, centerY, maxOf(360, 570) * 0.78f,
                                intArrayOf(0x00FFFFFF, 0x00FFFFFF, -1, -1),
                                floatArrayOf(0f, 0.62f, 0.82f, 1f),
                                Shader.TileMode.CLAMP,
                            )
                            maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                            canvas.drawRect(0f, 0f, width, height, maskPaint)
                            canvas.restoreToCount(edgeLayer)
                        }
                        val tintPaint = Paint()
                        // tint must hold exactly three colours to match the three stops, or
                        // LinearGradient throws IllegalArgumentException.
                        tintPaint.shader = LinearGradient(
                            0f, 0f, width, height, glassStyle.tint,
                            floatArrayOf(0f, 0.55f, 1f), Shader.TileMode.CLAMP,
                        )
                        canvas.drawRect(0f, 0f, width, height, tintPaint)
                        // The glows get points near the top-left (57.6, 34.2) and bottom-right
                        // (316.8, 558.6), with sizes 223.2 and 252, and are still drawn inside the
                        // clipped, faded layer.
                        WidgetGlassRenderer.drawRadialGlow(canvas, width * 0.16f, height * 0.06f, width * 0.62f, glassStyle.cool)
                        WidgetGlassRenderer.drawRadialGlow(canvas, width * 0.88f, height * 0.98f, 0.7f * width, glassStyle.warm)
                        // Applies the layer alpha to the wallpaper or base, the tint and the glows
                        // in one composite.
                        canvas.restoreToCount(alphaLayer)

                        // The rim is a 2.2-pixel stroke inset 3 pixels with radius 23, drawn at
                        // alpha 140 over a fixed five-stop gradient whose colour and stop counts
                        // must stay paired.
                        val rimPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                        rimPaint.style = Paint.Style.STROKE
                        rimPaint.strokeWidth = 0.006111111f * width
                        rimPaint.alpha = 140
                        rimPaint.shader = LinearGradient(
                            0f, 0f, width, height,
                            intArrayOf(-4944641, -9775105, -11930, -19846, -34120),
                            floatArrayOf(0f, 0.24f, 0.48f, 0.7f, 1f),
                            Shader.TileMode.CLAMP,
                        )
                        val rimInset = width * 0.008333334f
                        val rimPath = Path()
                        val rimRect = RectF(rimInset, rimInset, width - rimInset, height - rimInset)
                        val rimRadius = radius - rimInset
                        rimPath.addRoundRect(rimRect, rimRadius, rimRadius, Path.Direction.CW)
                        canvas.drawPath(rimPath, rimPaint)

                        // Outer border of 1.5 pixels at alpha 180, drawn on the outline after the
                        // alpha layer is restored, so the layer alpha does not fade it.
                        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                        borderPaint.style = Paint.Style.STROKE
                        borderPaint.strokeWidth = width * 0.004166667f
                        borderPaint.alpha = 180
                        borderPaint.shader = LinearGradient(
                            0f, 0f, width, height,
                            glassStyle.rimA, glassStyle.rimB, Shader.TileMode.CLAMP,
                        )
                        canvas.drawPath(outline, borderPaint)
                        synchronized(cache) {
                            cache.put(cacheKey, bitmap)
                        }
                        bitmap
                    }
                }
            }
            // Padding for each mode comes from WidgetSkinArt.skinGridSpan and is scaled like
            // every other size.
            GlanceModifier
                .fillMaxSize()
                .background(ImageProvider(glassBitmap))
                .padding(WidgetSkinArt.skinGridSpan(palette.mode).toFloat().scaleByFactor(widthPx))
        } else if (skinIconRes != 0) {
            // Image-background branch, using the same per-mode padding source as the glass branch.
            GlanceModifier
                .fillMaxSize()
                .background(ImageProvider(skinIconRes))
                .padding(WidgetSkinArt.skinGridSpan(palette.mode).toFloat().scaleByFactor(widthPx))
        } else {
            // Solid palette background with 24-unit corners and a fixed 10-unit padding, used when
            // the mode has no image.
            GlanceModifier
                .fillMaxSize()
                .background(Color(palette.bg.toInt()))
                .cornerRadius(24f.scaleByFactor(widthPx))
                .padding(10f.scaleByFactor(widthPx))
        }
        // Header, divider, today, tomorrow and, on tall widgets of modes 31 and 32, the next course.
        Column(modifier) {
            GlassContentColumnLambda(widthPx, palette, this@TodayCoursesWidget, today, compact, tomorrow).invoke(this)
        }
    }

    /**
     * Wraps a day's rows in a card. Modes 25 to 32 use a translucent tint with only 1 unit of
     * padding, and lower modes use the palette's chip colour with 8 units. The tint table is
     * the same as NextCourseSection's, so for these modes both cards share one colour.
     */
    @Composable
    internal fun GlassDaySection(courses: DayCourses, palette: WidgetSkinPalette, compact: Boolean, widthPx: Float) {
        if (palette.mode in 25..32) {
            // Only modes 30, 31 and 32 have their own tint; modes 25 to 29 share the default.
            val tint = when (palette.mode) {
                30 -> 0x66FFF6EC
                31 -> 0x59BCACEC
                32 -> 0x59A096E0
                else -> 0x59FFFFFF
            }
            Box(
                GlanceModifier
                    .fillMaxWidth()
                    .background(Color(tint))
                    .cornerRadius(15f.scaleByFactor(widthPx))
                    .padding(1f.scaleByFactor(widthPx)),
            ) {
                DaySectionBody(courses, palette, compact, widthPx)
            }
        } else {
            Box(
                GlanceModifier
                    .fillMaxWidth()
                    .background(Color(palette.chip.toInt()))
                    .cornerRadius(14f.scaleByFactor(widthPx))
                    .padding(8f.scaleByFactor(widthPx)),
            ) {
                DaySectionBody(courses, palette, compact, widthPx)
            }
        }
    }

    /**
     * Shared body for both glass card styles, drawn by DaySectionBodyLambda: a header with the
     * day label and total, then each row through CourseRowGlass.
     */
    @Composable
    internal fun DaySectionBody(courses: DayCourses, palette: WidgetSkinPalette, compact: Boolean, widthPx: Float) {
        Column(GlanceModifier.fillMaxWidth()) {
            DaySectionBodyLambda(widthPx, courses, this@TodayCoursesWidget, palette, compact)(this)
        }
    }

    /**
     * Picks the course to feature and describes it. The first row of today with a non-null badge
     * counts as current or next; if no row has one, tomorrow's first row is used and labelled as
     * tomorrow. The countdown uses LocalTime.now() read during composition, so it stays as
     * computed until the widget is composed again.
     */
    @Composable
    internal fun NextCourseSection(today: DayCourses, tomorrow: DayCourses, palette: WidgetSkinPalette, widthPx: Float) {
        val now = LocalTime.now()
        val nowMinutes = now.hour * 60 + now.minute
        // A row with a status is the current or upcoming course of today
        val nextIndex = today.rows.indexOfFirst { it.badge != null }
        // Today rows without a badge are skipped, so a day whose rows are all unbadged falls
        // through to tomorrow.
        val row = if (nextIndex >= 0) today.rows[nextIndex] else tomorrow.rows.firstOrNull()
        val start = row?.timeLabel
        // Parses "HH:mm" into minutes after midnight: "08:30" gives 510, and "9" gives 540 because
        // substringAfter returns the empty default when the colon is missing. A null or unparsable
        // part counts as 0.
        val startMinutes = if (start != null) {
            val hours = start.substringBefore(':').toIntOrNull() ?: 0
            hours * 60 + (start.substringAfter(':', "").toIntOrNull() ?: 0)
        } else {
            0
        }
        val label = if (nextIndex < 0 && row != null) "明天" else "下一节"
        val title = row?.name ?: "近期没有课"
        // The location is always prefixed with @, even when empty; the teacher follows after a dot
        // only when not blank.
        val subtitle = if (row == null) {
            "今天和明天都没有安排"
        } else if (row.teacher.isBlank()) {
            "@${row.location}"
        } else {
            "@${row.location} · ${row.teacher}"
        }
        // total takes the larger of the listed row count and the day's reported total, so
        // nextIndex + 1 never exceeds it.
        val total = maxOf(today.rows.size, today.total)
        // Progress through today: the second of four courses gives (1 + 1) / 4 = 0.5. Tomorrow's
        // fallback shows a full bar and no course shows an empty one; coerceIn clamps the result
        // to the range 0 to 1.
        val progress = (
            if (nextIndex >= 0 && total > 0) (nextIndex + 1f) / total
            else if (row != null) 1f
            else 0f
            ).coerceIn(0f, 1f)
        // A badge exactly equal to 进行中 marks the course as running; any other badge shows a
        // countdown instead.
        val status = if (nextIndex >= 0 && today.rows[nextIndex].badge == "进行中") {
            "进行中 · 今日共 $total 门"
        } else if (nextIndex >= 0) {
            // The countdown clamps at 0 once the start has passed. Start 10:00 at 08:45 gives 75
            // minutes, shown as 1 hour 15; anything under 60 shows minutes only.
            val minutesLeft = (startMinutes - nowMinutes).coerceAtLeast(0)
            "还有 " + (if (minutesLeft < 60) "$minutesLeft 分钟" else "${minutesLeft / 60} 小时 ${minutesLeft % 60} 分") +
                " · 今日共 $total 门"
        } else if (row != null) {
            "今天的课已结束 · 明天共 ${tomorrow.total} 门"
        } else {
            "好好休息"
        }
        val tint = when (palette.mode) {
            30 -> 0x66FFF6EC
            31 -> 0x59BCACEC
            32 -> 0x59A096E0
            else -> 0x59FFFFFF
        }
        // Translucent shell with 1 unit of padding; the inner Column adds the 8-unit content
        // padding.
        Box(
            GlanceModifier
                .fillMaxWidth()
                .background(Color(tint))
                .cornerRadius(16f.scaleByFactor(widthPx))
                .padding(1f.scaleByFactor(widthPx)),
        ) {
            Column(GlanceModifier.fillMaxWidth().padding(8f.scaleByFactor(widthPx))) {
                Text(
                    label,
                    style = TextStyle(
                        color = ColorProvider(Color(palette.textNote.toInt())),
                        fontSize = (10f * widthPx).sp,
                    ),
                    maxLines = 1,
                )
                Text(
                    title,
                    style = TextStyle(
                        color = ColorProvider(Color(palette.textPrimary.toInt())),
                        fontSize = (15f * widthPx).sp,
                        fontWeight = FontWeight.Bold,
                    ),
                    maxLines = 1,
                )
                Text(
                    subtitle,
                    style = TextStyle(
                        color = ColorProvider(Color(palette.textNote.toInt())),
                        fontSize = (11f * widthPx).sp,
                    ),
                    maxLines = 1,
                )
                Spacer(GlanceModifier.height(4f.scaleByFactor(widthPx)))
                // progress has already been clamped to the range 0 to 1 above.
                LinearProgressIndicator(progress = progress, modifier = GlanceModifier.fillMaxWidth())
                Spacer(GlanceModifier.height(4f.scaleByFactor(widthPx)))
                Text(
                    status,
                    style = TextStyle(
                        color = ColorProvider(Color(palette.textNote.toInt())),
                        fontSize = (10f * widthPx).sp,
                    ),
                    maxLines = 1,
                )
            }
        }
    }

    /**
     * Glass row drawn by GlassRowLambda: time chip, accent bar, name with location and teacher,
     * and the badge pill.
     */
    @Composable
    internal fun CourseRowGlass(row: CourseRow, palette: WidgetSkinPalette, widthPx: Float) {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(vertical = 2f.scaleByFactor(widthPx)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GlassRowLambda(widthPx, row, palette)(this)
        }
    }

    /**
     * Header and rows for StyledContent. timeBarColor is handed to every StyledCourseRow, and a
     * teacher line follows a row whenever the teacher text is not blank.
     */
    @Composable
    internal fun StyledDaySection(courses: DayCourses, palette: WidgetSkinPalette, compact: Boolean, timeBarColor: Int, widthPx: Float) {
        Column(GlanceModifier.fillMaxWidth()) {
            Text(
                "${courses.label}  共${courses.total}节",
                style = TextStyle(
                    color = ColorProvider(Color(palette.textPrimary.toInt())),
                    fontSize = (12f * widthPx).sp,
                    fontWeight = FontWeight.Medium,
                ),
                maxLines = 1,
            )
            Spacer(GlanceModifier.height(4f.scaleByFactor(widthPx)))

            courses.rows.forEach { row ->
                StyledCourseRow(row, palette, timeBarColor, widthPx)
                if (row.teacher.isNotBlank()) {
                    Text(
                        row.teacher,
                        style = TextStyle(
                            color = ColorProvider(Color(palette.textNote.toInt())),
                            fontSize = (10f * widthPx).sp,
                        ),
                        maxLines = 1,
                    )
                }
            }
        }
    }

    @Composable
    internal fun StyledCourseRow(row: CourseRow, palette: WidgetSkinPalette, timeBarColor: Int, widthPx: Float) {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(vertical = 2f.scaleByFactor(widthPx)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(GlanceModifier.width(47f.scaleByFactor(widthPx))) {
                Text(
                    row.timeLabel,
                    style = TextStyle(
                        color = ColorProvider(Color(palette.textNote.toInt())),
                        fontSize = (9f * widthPx).sp,
                    ),
                    maxLines = 2,
                    modifier = GlanceModifier.fillMaxWidth(),
                )
            }

            Box(
                modifier = GlanceModifier
                    .height(12f.scaleByFactor(widthPx))
                    .width(2f.scaleByFactor(widthPx))
                    .background(Color(timeBarColor)),
            ) {}

            Spacer(GlanceModifier.width(7f.scaleByFactor(widthPx)))

            Column(GlanceModifier.defaultWeight()) {
                Text(
                    row.name,
                    style = TextStyle(
                        color = ColorProvider(Color(palette.textPrimary.toInt())),
                        fontSize = (12f * widthPx).sp,
                        fontWeight = if (row.badge != null) FontWeight.Bold else FontWeight.Normal,
                    ),
                    maxLines = 2,
                )
                if (row.location.isNotEmpty()) {
                    Text(
                        "@${row.location}",
                        style = TextStyle(
                            color = ColorProvider(Color(palette.textNote.toInt())),
                            fontSize = (10f * widthPx).sp,
                        ),
                        maxLines = 1,
                    )
                }
            }

            // Read into a local val so the null check and the Text below use the same value.
            val badge = row.badge
            if (badge != null) {
                Box(
                    modifier = GlanceModifier
                        .background(Color(palette.chip.toInt()))
                        .cornerRadius(8f.scaleByFactor(widthPx))
                        .padding(
                            horizontal = 6f.scaleByFactor(widthPx),
                            vertical = 2f.scaleByFactor(widthPx),
                        ),
                ) {
                    Text(
                        badge,
                        style = TextStyle(
                            color = ColorProvider(Color(palette.textNote.toInt())),
                            fontSize = (10f * widthPx).sp,
                            fontWeight = FontWeight.Medium,
                        ),
                    )
                }
            }
        }
    }
}

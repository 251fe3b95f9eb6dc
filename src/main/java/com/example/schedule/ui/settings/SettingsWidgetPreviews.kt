/*
 * The widget-skin picker's parts (SettingsPreviewLambda): the option card, the close button's
 * label and one thumbnail per today-widget skin. Each thumbnail is a small card in the colours the
 * widget itself takes for that skin (createSkinPalette), over the skin's art where the widget has
 * one, with the widget's heading and one course line.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.LocalSkinSpec
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.widget.WidgetSkinArt
import com.example.schedule.widget.createSkinPalette
import com.example.schedule.widget.resolveSkinColor

/** 一张皮肤选项卡：标题、说明与预览；选中时加亮并打勾，点按交给 [onClick]。 */
@Composable
fun SettingsOptionCard(
    title: String,
    description: String,
    selected: Boolean,
    onClick: () -> Unit,
    preview: @Composable () -> Unit,
) {
    // The whole card is the touch target: GlassCard receives onClick and is highlighted while
    // selected is true, so selection shows both as the highlight and as the check mark in the
    // title row.
    GlassCard(modifier = Modifier.fillMaxWidth(), highlighted = selected, onClick = onClick) {
        Column(Modifier.fillMaxWidth()) {
            // The title takes weight 1f and fills whatever width the check mark leaves, so the
            // mark stays pinned to the right edge and a long title wraps instead of pushing it
            // out.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(title, Modifier.weight(1f), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                if (selected) Text("✓", fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
            }
            Text(
                description,
                Modifier.padding(top = 2.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // The preview slot is drawn last, below the description's 8 dp bottom padding; the
            // thumbnails in this file fill its full width.
            preview()
        }
    }
}

/** 小组件皮肤面板的关闭按钮文字。 */
@Composable
fun SkinPanelButtonLabel() {
    Text("完成")
}

/** [id] 号小组件皮肤的缩略图：取小组件自己的配色，皮肤 0 取 App 皮肤 [skin] 的底色与文字色。 */
@Composable
private fun WidgetSkinThumb(id: Int, skin: SkinSpec) {
    // The palette is remembered per id and skin pair, so it is rebuilt only when the thumb's skin
    // number or the app skin changes, not on every recomposition.
    val p = remember(id, skin) { createSkinPalette(id, skin) }
    // Palette colours are ARGB values held in Longs; toInt keeps the low 32 bits, which Color(Int)
    // reads as ARGB, e.g. 0xFF336699L gives alpha 0xFF, red 0x33, green 0x66, blue 0x99.
    fun c(v: Long) = Color(v.toInt())
    // Skin 0 takes every colour from the app skin rather than the palette: background, heading,
    // chip, accent bar and course text.
    val simple = id == 0
    // Skin 0 uses the app skin's resolved colour; any other skin uses a non-zero p.bg as is, and a
    // zero p.bg falls back to the palette primary at 22% alpha, so an opaque 0xFF336699 primary
    // gives the same colour with alpha about 0x38.
    val bg = when {
        simple -> resolveSkinColor(skin)
        p.bg != 0L -> c(p.bg)
        else -> c(p.primary).copy(alpha = 0.22f)
    }
    // A resource id of 0 means the skin has no art; Android never gives 0 to a real resource, so
    // the check below is enough to skip the image.
    val art = WidgetSkinArt.skinIconRes(id)
    // clip comes before background so the fill is cut to the 14 dp rounded corners; the fixed 72
    // dp height keeps every thumb the same size whatever art is loaded.
    Box(Modifier.fillMaxWidth().height(72.dp).clip(RoundedCornerShape(14.dp)).background(bg)) {
        if (art != 0) {
            // Drawn first in the Box so the heading and course line stack on top; matchParentSize
            // covers the box without changing its size, Crop scales the art to fill and trims the
            // overflow, and the null description marks it decorative.
            Image(painterResource(art), null, Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        }
        Column(Modifier.padding(10.dp)) {
            // The heading and the course line are fixed sample text, the same on every thumb; only
            // their colours vary with the skin.
            Text(
                "今日课程",
                color = if (simple) skin.textPrimary else c(p.textPrimary),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(6.dp))
            // Same clip-then-background order for the course chip; padding comes after background
            // so the 8 dp by 5 dp inset falls inside the coloured chip.
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp))
                    .background(if (simple) skin.primary.copy(alpha = 0.1f) else c(p.chip))
                    .padding(horizontal = 8.dp, vertical = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(Modifier.size(width = 3.dp, height = 14.dp).background(if (simple) skin.primary else c(p.primary)))
                Spacer(Modifier.width(6.dp))
                Text("08:00  第 1-2 节", color = if (simple) skin.textSecondary else c(p.textSecondary), fontSize = 11.sp)
            }
        }
    }
}

/**
 * Thumbs for skins 0 to 4, 6 and 8 take the app skin as an argument; every other number reads
 * LocalSkinSpec.current, the skin provided by the nearest composition local provider.
 */
@Composable fun SimpleWhitePreview(skin: SkinSpec) = WidgetSkinThumb(0, skin)
@Composable fun FrostedGlassPreview(skin: SkinSpec) = WidgetSkinThumb(1, skin)
@Composable fun DarkCarbonPreview(skin: SkinSpec) = WidgetSkinThumb(2, skin)
@Composable fun ThemeFillPreview(skin: SkinSpec) = WidgetSkinThumb(3, skin)
@Composable fun NeumorphicWhitePreview(skin: SkinSpec) = WidgetSkinThumb(4, skin)
@Composable fun GradientGlowPreview() = WidgetSkinThumb(5, LocalSkinSpec.current)
@Composable fun ClayInnerShadowPreview(skin: SkinSpec) = WidgetSkinThumb(6, skin)
@Composable fun TriColorPrismPreview() = WidgetSkinThumb(7, LocalSkinSpec.current)
@Composable fun PinkBlueNeumorphicPreview(skin: SkinSpec) = WidgetSkinThumb(8, skin)
@Composable fun CandyDiaryPreview() = WidgetSkinThumb(9, LocalSkinSpec.current)
@Composable fun CreamNotePreview() = WidgetSkinThumb(10, LocalSkinSpec.current)
@Composable fun MintSodaPreview() = WidgetSkinThumb(11, LocalSkinSpec.current)
@Composable fun TicketStubPreview() = WidgetSkinThumb(12, LocalSkinSpec.current)
@Composable fun SkyWindowPreview() = WidgetSkinThumb(13, LocalSkinSpec.current)
@Composable fun PeachShakePreview() = WidgetSkinThumb(14, LocalSkinSpec.current)
@Composable fun DialWeekPreview() = WidgetSkinThumb(15, LocalSkinSpec.current)
@Composable fun CandyRainbowPreview() = WidgetSkinThumb(16, LocalSkinSpec.current)
@Composable fun NewspaperPreview() = WidgetSkinThumb(17, LocalSkinSpec.current)
@Composable fun MinimalInkPreview() = WidgetSkinThumb(18, LocalSkinSpec.current)
@Composable fun GlassIslandPreview() = WidgetSkinThumb(19, LocalSkinSpec.current)
@Composable fun CandyPillPreview() = WidgetSkinThumb(20, LocalSkinSpec.current)
@Composable fun AmethystLiquidGlassPreview() = WidgetSkinThumb(21, LocalSkinSpec.current)
@Composable fun MoonWhiteLiquidGlassPreview() = WidgetSkinThumb(22, LocalSkinSpec.current)
@Composable fun WarmSunLiquidGlassPreview() = WidgetSkinThumb(23, LocalSkinSpec.current)
@Composable fun TangerineLiquidGlassPreview() = WidgetSkinThumb(24, LocalSkinSpec.current)
@Composable fun GrayMistDualPreview() = WidgetSkinThumb(25, LocalSkinSpec.current)
@Composable fun WhiteMistDualPreview() = WidgetSkinThumb(26, LocalSkinSpec.current)
@Composable fun PurpleMistDualPreview() = WidgetSkinThumb(27, LocalSkinSpec.current)
@Composable fun WarmMistDualPreview() = WidgetSkinThumb(28, LocalSkinSpec.current)
@Composable fun NeumorphicWhiteDualPreview() = WidgetSkinThumb(29, LocalSkinSpec.current)
@Composable fun ClayInnerShadowDualPreview() = WidgetSkinThumb(30, LocalSkinSpec.current)
@Composable fun PinkBlueNeumorphicGlassPreview() = WidgetSkinThumb(31, LocalSkinSpec.current)
@Composable fun ClayInnerShadowGlassPreview() = WidgetSkinThumb(32, LocalSkinSpec.current)

/*
 * Draws a floating, pill-shaped translucent tab bar where each item shows an icon and, when it
 * fits, a label, and reports taps on unselected items through onTabClick with that tab's route.
 * Gaps and inner padding shrink as the tab count grows, and a label-measuring helper decides for
 * each tab whether its label is drawn and at what font size. Each item has its own interaction
 * source, so its press state drives animated colors and a slight shrink on top of the selected or
 * unselected look.
 */
@file:JvmName("NavBarIosGlassKt")

package com.example.schedule.navigation

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
// Named for the Java restart lambda.
@JvmName("NavBarIosGlass")
fun IosGlassNavBar(tabs: List<TabItem>, selectedKey: String?, extra: Long, onTabClick: (String) -> Unit) {
    // These colors are fixed values here and are not read from a theme, so the bar looks the same
    // whatever the surrounding theme is.
    val background        = Color(0xFF007AFF).copy(alpha=0.404f)
    val borderColor       = Color.White.copy(alpha=0.3f)
    val unselectedTextCol = Color.White.copy(alpha=0.9f)
    val selectedBgCol     = Color(0xFFEDEDED).copy(alpha=0.6f)
    val selectedTextCol   = Color(0xFF007AFF).copy(alpha=0.9f)
    val pressedBgCol      = Color.White.copy(alpha=0.3f)
    val pressedTextCol    = Color(0xFF007AFF).copy(alpha=0.7f)

    // The 50 is a percentage, so each corner radius is half the bar's height and both ends come
    // out fully round.
    val containerShape = RoundedCornerShape(50)

    /* ---------- 동적 여백 / 폰트 계산 ---------- */
    val useFullLabels     = tabs.size <= 6
    // Gap tiers: up to 6 tabs get 8 dp, 7 to 9 get 5 dp, and 10 or more get 3 dp. For example, 8
    // tabs give 5 dp gaps and, since useFullLabels is then false, 3 dp horizontal item padding.
    val horizontalSpacing = when {
        tabs.size <= 6 -> 8f
        tabs.size <= 9 -> 5f
        else           -> 3f
    }
    val horizontalPadding = if (useFullLabels) 6f else 3f
    val verticalPadding   = 10f

    // The lambda turns a label into the width (dp) an item needs: its characters at the font size
    // plus spacing and inner padding. For example, 4 characters at 10sp with 6 tabs need
    // 40 + (8 + 6 * 2) = 60 dp.
    val labelMetrics = rememberLabelMetrics(
        tabs.size,
        tabs.map { it.label },               // ★ 모든 탭 라벨
        12f
    ) { label: String, fontSp: Float ->
        // width an item needs for its label, including spacing and inner padding
        label.length * fontSp + (horizontalSpacing + horizontalPadding * 2)
    }

    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 0.dp)
            .padding(bottom = 10.dp),
        contentAlignment = Alignment.Center
    ){
        // Modifier order matters here. The shadow comes before clip so it is not cut off, and the
        // fill and highlight are drawn inside the clip. The border follows so it lies over them,
        // and the padding comes last to inset the items.
        Row(
            Modifier
                .widthIn(max = 520.dp)
                .fillMaxWidth()
                .shadow(
                    10.dp,
                    shape        = containerShape,
                    ambientColor = Color.Black.copy(alpha=0.06f),
                    spotColor    = Color.Black.copy(alpha=0.06f)
                )
                .clip(containerShape)
                .background(background, RectangleShape)
                .drawBehind {
                    // soft highlight over the upper half of the glass
                    drawRect(
                        brush = Brush.verticalGradient(listOf(Color.White.copy(alpha=0.25f), Color.Transparent)),
                        size  = Size(size.width, size.height / 2)
                    )
                }
                .border(1.dp, borderColor, containerShape)
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing.dp),
            verticalAlignment     = Alignment.CenterVertically
        ) {
            tabs.forEach { tab ->
                val isSelected = selectedKey == tab.screen.route
                // One source per item means pressing a tab animates only that tab.
                val itemInteraction = remember { MutableInteractionSource() }
                val isPressed by itemInteraction.collectIsPressedAsState()

                // The second control point's y of 1.56 is above 1, so each animation overshoots
                // its target slightly before settling, which gives a small bounce.
                val easing = CubicBezierEasing(0.34f, 1.56f, 0.64f, 1.0f)
                val iconTextColor by animateColorAsState(
                    when{
                        isPressed  -> pressedTextCol
                        isSelected -> selectedTextCol
                        else       -> unselectedTextCol
                    }, tween(180, easing = easing), label = "iosGlassFg"
                )
                val itemBgColor by animateColorAsState(
                    when{
                        isPressed  -> pressedBgCol
                        isSelected -> selectedBgCol
                        else       -> Color.Transparent
                    }, tween(180, easing = easing), label = "iosGlassBg"
                )
                // The 0.98 scale shrinks a held item by 2 percent.
                val pressScale by animateFloatAsState(
                    if (isPressed) 0.98f else 1f,
                    tween(180, easing = easing), label = "iosGlassScale"
                )

                // 이 탭에서 라벨이 그려지는지
                val fitsLabel = labelMetrics.fits(tab.label)

                // weight(1f) gives every item an equal share of the row. The graphicsLayer scale
                // changes only how the item is drawn, not its layout size, so neighbouring items
                // never move while one is pressed.
                Box(
                    Modifier
                        .weight(1f)
                        .graphicsLayer { scaleX = pressScale; scaleY = pressScale }
                        .clip(RoundedCornerShape(50))
                        .background(itemBgColor, RectangleShape)
                        .clickable(
                            interactionSource = itemInteraction,
                            indication        = null,
                            onClick = { if (!isSelected) onTabClick(tab.screen.route) }
                        )
                        .padding(horizontalPadding.dp, verticalPadding.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon is 22 dp only when the label is shown and there are at most 6 tabs.
                    // Otherwise it is 20 dp.
                    val iconSizeDp = if (fitsLabel && useFullLabels) 22 else 20
                    Column(
                        verticalArrangement   = Arrangement.Center,
                        horizontalAlignment   = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector        = if (isSelected) tab.iconSelected else tab.icon,
                            contentDescription = tab.label,
                            modifier           = Modifier.size(iconSizeDp.dp),
                            tint               = iconTextColor
                        )
                        // When the label does not fit, both the spacer and the text are skipped,
                        // so the icon sits centered on its own.
                        if (fitsLabel) {
                            Spacer(Modifier.height(4.dp))
                            // maxLines = 1 keeps every label on a single line, so items stay the
                            // same height.
                            Text(
                                tab.label,
                                color      = iconTextColor,
                                fontSize   = labelMetrics.fontSp.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign  = TextAlign.Center,
                                maxLines   = 1
                            )
                        }
                    }
                }
            }
        }
    }
}

/*
 * Draws a floating bottom navigation bar as a rounded panel inset from the screen edges, styled
 * either with the skin's raised clay effect or with a translucent glass fill, border and tinted
 * shadow. Colors come from whether the background is dark and from the current skin spec, and each
 * tab gets an equal-width cell. Each cell tracks its own press state to shrink while held and
 * fades a rounded indicator behind the selected tab. Labels appear only when the shared label
 * metrics say they fit, and clicks report a tab's index only for tabs not already selected.
 */
package com.example.schedule.navigation

import androidx.compose.animation.core.FastOutSlowInEasing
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.components.clayRaised
import com.example.schedule.ui.theme.LocalSkinSpec
import com.example.schedule.ui.theme.isBackgroundDark

/**
 * The selected value is matched against each tab's screen route, so a value matching no key leaves
 * every tab unhighlighted and clickable.
 */
@Composable
// Named for the Java restart lambda (a Color parameter mangles the JVM name otherwise).
@JvmName("NavBarFloatingGlass")
fun NavBarFloatingGlass(
    tabs: List<TabItem>, selected: String?, tint: Color, onTabClick: (Int) -> Unit
) {
    val bgDark = isBackgroundDark()
    val spec = LocalSkinSpec.current

    val glassFill = if (bgDark) Color(0xFF1C1B2A).copy(alpha = 0.75f) else Color.White.copy(alpha = 0.70f)
    val glassBorder = if (bgDark) Color.White.copy(alpha = 0.08f) else Color.White.copy(alpha = 0.95f)
    // In light mode the tint is first blended 55% toward white and then given 22% alpha, which
    // keeps the indicator a pale wash behind the icon.
    val indicatorFill = if (bgDark) tint.copy(alpha = 0.18f) else lerp(tint, Color.White, 0.55f).copy(alpha = 0.22f)
    val selectedTextColor = if (bgDark) tint else lerp(spec.accentTitle, Color.Black, 0.15f)
    val textColor = if (bgDark) Color(0xFF999999) else Color(0xFF999999)
    val iconTint = if (bgDark) Color(0xFF999999) else Color(0xFF999999)

    // The lambda estimates a label's width as character count times font size; the metrics split
    // the width evenly, matching the equal weight each cell gets in the row below.
    val m = rememberLabelMetrics(tabs.size, tabs.map { it.label }, maxFontSp = 10f) { label, fontSp -> label.length * fontSp }

    val clayShape = RoundedCornerShape(spec.shape.nav)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 8.dp)
            .then(
                if (spec.material.isClay) {
                    // When the skin material is clay, the clay modifier replaces the glass
                    // styling entirely, so the glass fill and border are not applied on this path.
                    Modifier.clayRaised(
                        shape = clayShape,
                        fillColor = spec.surface,
                        material = spec.material,
                        elev = 8.dp,
                    )
                } else {
                    val glassInnerHighlight = if (bgDark) Color.Black.copy(alpha = 0.25f)
                    else Color(0xFF6B7BFF).copy(alpha = 0.06f)
                    val innerHighlight = if (bgDark) Color.Black.copy(alpha = 0.25f)
                    else Color(0xFF6B7BFF).copy(alpha = 0.08f)
                    // The shadow comes before the clip so it can draw outside the rounded shape,
                    // while the background and border follow that same shape.
                    Modifier
                        .shadow(12.dp, clayShape, ambientColor = glassInnerHighlight, spotColor = innerHighlight)
                        .clip(clayShape)
                        .background(glassFill)
                        .border(1.dp, glassBorder, clayShape)
                }
            )
    ) {
    Row(Modifier.fillMaxWidth().height(64.dp), verticalAlignment = Alignment.CenterVertically) {
        tabs.forEach { tab ->
            val isSelected = selected == tab.screen.route
            // Each tab remembers its own interaction source, so pressing one tab scales only that
            // cell.
            val pi = remember { MutableInteractionSource() }
            val pressed by pi.collectIsPressedAsState()
            // Pressed cells shrink to 92% over 150 ms; the clickable below passes no indication,
            // so this scale is the only press feedback.
            val animatedScale by animateFloatAsState(targetValue = if (pressed) 0.92f else 1f, animationSpec = tween(150, easing = FastOutSlowInEasing), label = "glassTabScale")
            val indicatorAlpha by animateFloatAsState(targetValue = if (isSelected) 1f else 0f, animationSpec = tween(200, easing = FastOutSlowInEasing), label = "glassTabBg")
            val hasLabel = m.fits(tab.label)
            // The index comes from the first tab with a matching screen route, so with duplicate
            // keys the earlier tab's index is reported.
            Box(Modifier.weight(1f).fillMaxHeight().clickable(interactionSource = pi, indication = null) { if (!isSelected) onTabClick(tabs.indexOfFirst { it.screen.route == tab.screen.route }) }, contentAlignment = Alignment.Center) {
                // The indicator is skipped below 1% so finished fades draw nothing; its alpha is
                // the fill's own alpha times the animation, for example 0.22 × 0.5 = 0.11 halfway
                // through.
                if (indicatorAlpha > 0.01f) Box(Modifier.fillMaxWidth().fillMaxHeight().padding(horizontal = 6.dp, vertical = 8.dp).clip(RoundedCornerShape(16.dp)).background(indicatorFill.copy(alpha = indicatorFill.alpha * indicatorAlpha)))
                Column(Modifier.graphicsLayer { scaleX = animatedScale; scaleY = animatedScale }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    // Without a label the icon grows from 24 to 26 dp to fill the space the text
                    // would take.
                    Icon(if (isSelected) tab.iconSelected else tab.icon, tab.label, Modifier.size(if (hasLabel) 24.dp else 26.dp), tint = if (isSelected) tint else iconTint)
                    if (hasLabel) { Spacer(Modifier.height(3.dp)); Text(tab.label, color = if (isSelected) selectedTextColor else textColor, fontSize = m.fontSp.sp, fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal, textAlign = TextAlign.Center, maxLines = 1) }
                }
            }
        }
    }
  }
}

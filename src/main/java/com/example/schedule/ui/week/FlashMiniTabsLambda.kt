/*
 * Draws a compact three-slot segmented tab bar inside a BoxWithConstraints. A surface-coloured
 * pill slides under the slot at tabIndex, and a row of equally weighted labels sits on top of it.
 * Each label's click runs a ViewModeAction built from the view model, that tab's mode and 0. The
 * class wraps the composable body as a plain three-argument function so it can be passed where
 * that form is expected.
 */
package com.example.schedule.ui.week

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Every value the body reads is a constructor val, so a new instance is needed whenever the
 * selected mode, tab list, colours or tabIndex change.
 */
private class FlashMiniTabsLambda(
    private val tabIndex: Int,
    private val colors: FlashColors,
    private val tabs: List<Pair<String, ScheduleViewMode>>,
    private val selectedMode: ScheduleViewMode,
    private val viewModel: WeekScheduleViewModel,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
  // Composable body; the Compose compiler gives it the (scope, composer, changed) form that invoke forwards to.
  private val content: @Composable BoxWithConstraintsScope.() -> Unit = {
    val innerW = maxWidth - 4.dp
    // the pill always spans a third of the inner width
    val w = innerW / 3
    val x by
        animateDpAsState(
          targetValue = 2.dp + w * tabIndex,
          animationSpec = spring(dampingRatio = 0.72f, stiffness = 400f),
          label = "flashMiniPill",
        )
    Box(
      modifier =
        Modifier.offset(x = x, y = 2.dp)
          .width(w)
          .height(26.dp)
          .clip(pillShape)
          .background(colors.surface),
    )
    Row(
      modifier = Modifier.fillMaxSize().padding(2.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Tabs are laid out in list order, so a mode's position in tabs must match tabIndex for the
      // pill to sit under the label drawn as selected.
      tabs.forEach { (label, mode) ->
        val selected = mode == selectedMode
        // Keying on the view model and mode keeps the same action object across recompositions, so
        // clickable is not handed a new handler each time.
        val onClick = remember(viewModel, mode) { ViewModeAction(viewModel, mode, 0) }
        // Weight 1 gives each tab an equal share of the row, whose 2dp padding leaves maxWidth
        // minus 4dp, so each of three slots lines up with the pill. At maxWidth 300dp a slot is
        // about 98.7dp wide, and tab 2's pill target is 2 + 2 × 98.7 ≈ 199.3dp.
        Box(
          modifier =
            Modifier.weight(1f)
              .fillMaxSize()
              .clip(pillShape)
              .clickable { onClick() },
          contentAlignment = Alignment.Center,
        ) {
          // The colour and weight switch at once on selection, while the pill behind springs to
          // its new offset and overshoots slightly because its damping ratio is 0.72.
          Text(
            text = label,
            color = if (selected) colors.ink else colors.muted,
            fontSize = 11.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            maxLines = 1
          )
        }
      }
    }
  }

  /**
   * Passes the scope, composer and change bitmask straight through; the suppression covers the
   * unchecked cast to the three-argument function type.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(
    scope: BoxWithConstraintsScope,
    composer: Composer,
    changed: Int
  ): Unit {
    (content as Function3<BoxWithConstraintsScope, Composer, Int, Unit>).invoke(scope, composer, changed)
  }
}

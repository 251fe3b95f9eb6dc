/*
 * Draws a three-slot segmented tab bar inside a BoxWithConstraints. A surface-coloured pill slides
 * under the slot at tabIndex, and each slot shows a label followed by a smaller sublabel. Clicking
 * a slot runs a ViewModeAction built from the view model, that tab's mode and 1. The composable
 * body is wrapped as a plain three-argument function so it can be handed to callers expecting that
 * form.
 */
package com.example.schedule.ui.week

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
 * Each tab is a label, sublabel and mode triple. Because every input is a constructor val, a
 * changed selection or tabIndex needs a new instance.
 */
private class FlashTabsLambda(
    private val tabIndex: Int,
    private val colors: FlashColors,
    private val tabs: List<Triple<String, String, ScheduleViewMode>>,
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
          label = "flashTabPill",
        )

    // sliding pill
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
      // Slots follow list order, so tabIndex must equal the selected mode's position in tabs, or
      // the pill sits under a different slot from the bold label.
      tabs.forEach { (label, sublabel, mode) ->
        val selected = mode == selectedMode
        // Remembered per view model and mode, so recomposition reuses the action instead of
        // building a new click handler.
        val onClick = remember(viewModel, mode) { ViewModeAction(viewModel, mode, 1) }
        // Equal weights split the padded width of maxWidth minus 4dp into thirds, matching the
        // pill. At maxWidth 240dp each slot is about 78.7dp, and tab 1's pill target is 2 + 78.7 =
        // 80.7dp.
        Row(
          modifier =
            Modifier.weight(1f)
              .fillMaxSize()
              .clip(pillShape)
              .clickable { onClick() },
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // The main label turns ink and bold when selected and muted otherwise; the pill animates
          // toward its slot separately.
          Text(
            text = label,
            color = if (selected) colors.ink else colors.muted,
            fontSize = 11.5.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            maxLines = 1
          )
          // This fixed 3dp gap keeps the sublabel off the label while the centred arrangement
          // keeps the pair in the middle of the slot.
          Spacer(Modifier.width(3.dp))
          // The sublabel is never bold; it shows selection only by switching from the faint colour
          // to the accent colour.
          Text(
            text = sublabel,
            color =
              if (selected) colors.accent else colors.faint,
            fontSize = 8.sp,
            maxLines = 1
          )
        }
      }
    }
  }

  /**
   * Hands the scope, composer and change bitmask unchanged to content; the suppression covers the
   * unchecked cast.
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

/*
 * Builds the heading item of a lazy list as a full-width row holding the large title text followed
 * by a 36 dp circular button. The button is filled with a linear gradient that runs from
 * sectionLabelColor to a fixed colour. Tapping it calls actions.onOpenSettings through
 * noRippleClickable.
 */
package com.example.schedule.ui.home.style

import com.example.schedule.ui.components.noRippleClickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.CircleShape

// Title row with a round gradient button on the right.
internal class TodayMagBodyLambda1(
  private val actions: HomeStyleActions,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    Row(
      modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 18.dp, end = 20.dp, bottom = 4.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        text = "今日",
        color = accentColor,
        fontSize = 34.sp,
        fontWeight = FontWeight.ExtraBold,
      )
      // Clipping to CircleShape comes before background, so the gradient fills only the circle;
      // reversing the two would paint a square behind it. The click modifier is added last.
      Box(
        modifier = Modifier.size(36.dp).clip(CircleShape).background(Brush.linearGradient(listOf(sectionLabelColor, Color(0xFFBF5AF2)))).noRippleClickable(actions.onOpenSettings),
        contentAlignment = Alignment.Center,
      ) {
        Text(
          text = "课",
          color = Color.White,
          fontSize = 14.sp,
          fontWeight = FontWeight.ExtraBold,
        )
      }
    }
  }
}

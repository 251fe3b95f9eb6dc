/*
 * Draws the header row of a lazy list, with a large title in AccentColor on the left and a 36 dp
 * circular settings button on the right, pushed to opposite edges by SpaceBetween. The only
 * captured state is the HomeStyleActions instance, whose openSettings handler is attached to the
 * button.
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
import androidx.compose.foundation.shape.CircleShape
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

internal class HealthRingBodyItemLambda(
    private val actions: com.example.schedule.ui.home.style.HomeStyleActions,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
            // The vertical padding is uneven, with 18 dp above and 4 dp below, so most of the gap
            // sits above the title while both sides keep 20 dp margins.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        top = 18.dp,
                        end = 20.dp,
                        bottom = 4.dp,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Companion.CenterVertically,
            ) {
                // The title is a literal and does not depend on any state.
                Text(
                    "今日",
                    color = AccentColor,
                    fontSize = 34.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                // Round gradient button that opens the settings
                Box(Modifier.Companion
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(
                        brush = Brush.Companion.linearGradient(
                            listOf(
                                Color(4294942474L),
                                Color(4294915935L),
                            ),
                        ),
                    ).noRippleClickable(actions.onOpenSettings), contentAlignment = Alignment.Companion.Center) {
                    // Modifier order matters here. clip comes before background so the gradient
                    // fills only the circle, and noRippleClickable comes after size and clip so
                    // taps land on the 36 dp button. contentAlignment centres this emoji within
                    // it.
                    Text("⚙️", fontSize = 17.sp)
                }
            }
        }
}

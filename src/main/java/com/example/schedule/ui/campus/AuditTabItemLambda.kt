/*
 * Renders one list item as a callable composable: invoking it lays out a full-width row with a
 * title looked up from tabTitles and a trailing circular badge whose icon is chosen from the same
 * selected-tab value. Reading the shared MutableState during composition means a tab change made
 * elsewhere recomposes this row with the new title and icon.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Security
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Header row of the audit list: title of the selected tab and a matching icon badge.
internal class AuditTabItemLambda(
    val selectedTab: MutableState<Int>,
) {

    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
    ) {
        val modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 4.dp,
            )

        val vertical = Alignment.CenterVertically

        Row(modifier = modifier, verticalAlignment = vertical) {
            // Clamps the index to 0..4 before the lookup, so a value of 7 reads tabTitles[4] and
            // -1 reads tabTitles[0]; tabTitles therefore needs at least five entries.
            val currentTabTitle = tabTitles[selectedTab.value.coerceIn(0, 4)]
            val fontSize = 16.sp
            val fontWeight = FontWeight.Bold
            Text(
                text = currentTabTitle,
                fontSize = fontSize,
                fontWeight = fontWeight,
            )

            // A weight of 1 with fill takes all width left after the title, pushing the badge to
            // the row's end.
            val spacerWeight = Modifier.weight(
                weight = 1.0f,
                fill = true,
            )

            Spacer(modifier = spacerWeight)

            // The circle clip comes before the background, so the rectangular fill is cut to a
            // 30dp disc; it uses the icon's scheme color at 12% opacity.
            val boxModifier = Modifier
                .size(30.dp)
                .clip(CircleShape)
                .background(
                    color = MaterialTheme.colorScheme.primary.copy(
                        alpha = 0.12f,
                    ),
                    shape = RectangleShape,
                )

            Box(
                modifier = boxModifier,
                contentAlignment = Alignment.Center,
            ) {
                // Uses the unclamped tab value: 2 gives Forum, 4 gives Person, and every other
                // value, including ones outside 0..4, gives Security.
                val leadingIconVector = when (selectedTab.value) {
                    2 -> {
                        val restaurantVector = run {
                            Icons.Outlined.Forum
                        }

                        restaurantVector
                    }

                    4 -> {
                        val lensVector = run {
                            Icons.Outlined.Person
                        }

                        lensVector
                    }

                    else -> {
                        val starVector = run {
                            Icons.Outlined.Security
                        }

                        starVector
                    }
                }

                // At 16dp the icon is centered in the 30dp badge, leaving 7dp on each side.
                Icon(
                    imageVector = leadingIconVector,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}

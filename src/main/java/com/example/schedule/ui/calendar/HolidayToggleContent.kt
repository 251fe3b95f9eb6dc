/*
 * Builds the body shown inside the holiday section's animated reveal, drawing the shared
 * SchoolCalendarData.holidays list as one card.
 */
package com.example.schedule.ui.calendar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.example.schedule.data.SchoolCalendarData
import com.example.schedule.ui.theme.SkinSpec

fun HolidayToggleContent(skin: SkinSpec, highlighted: Boolean): @Composable AnimatedVisibilityScope.() -> Unit =
    {
        HolidayListCard(SchoolCalendarData.holidays, skin, highlighted)
    }

/*
 * Builds the body shown inside the class-times section's animated reveal, drawing the shared
 * SchoolCalendarData.classTimes table as one card.
 */
package com.example.schedule.ui.calendar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.example.schedule.data.SchoolCalendarData
import com.example.schedule.ui.theme.SkinSpec

fun ClassTimesToggleContent(skin: SkinSpec, highlighted: Boolean): @Composable AnimatedVisibilityScope.() -> Unit =
    {
        ClassTimeTableCard(SchoolCalendarData.classTimes, skin, highlighted)
    }

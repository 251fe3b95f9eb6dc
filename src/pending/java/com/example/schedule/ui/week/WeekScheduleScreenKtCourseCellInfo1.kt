/*
 * Lays out a course cell's text column inside a box with constraints: the name, an optional
 * location prefixed with "@" and, when courseCount is at least two and ids are shown, the id
 * pinned to the bottom. Line budgets come from the scope's height limit divided by line heights
 * multiplied by density. They are clamped to 1 to 7 name lines and 1 to 6 location lines. The
 * name's real line count, reported after text layout, is held in remembered state, so the location
 * budget follows the lines the name actually used.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.sp
import com.example.schedule.data.db.CourseEntity

internal class WeekScheduleScreenKtCourseCellInfo1(
    val lineHeight: Float,
    val density: Float,
    val locationLineHeight: Float,
    val showLocation: Boolean,
    val showId: Boolean,
    val columnIndex: Int,
    val course: CourseEntity,
    val courseCount: Int,
    val nameFontSize: Float,
    val nameColor: Color,
    val locationFontSize: Float,
    val locationColor: Color,
    val id: String,
    val idColor: Color
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    /**
     * Serves both as the id text's line height in sp and, multiplied by density, as the height
     * reserved per id line.
     */
    val idFontSize = 10f

    /** Hands the scope, composer and changed flags unchanged to content. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int
    ) {
        (content as Function3<BoxWithConstraintsScope, Composer, Int, Unit>).invoke(scope, composer, changed)
    }

    // Composable body; the Compose compiler gives it the (scope, composer, changed) form that
    // invoke forwards to, and it skips, reusing the last output, when the scope is unchanged,
    // nothing else is new and the composer allows skipping.
    private val content: @Composable BoxWithConstraintsScope.() -> Unit = {
        // The scope's maxHeight value is the single limit every line budget below is measured
        // against.
        val maxWidthPx = maxHeight.value * density
        val lineHeightPx = lineHeight * density
        val locationLineHeightPx = locationLineHeight * density
        val idFontSize = idFontSize
        val idLineHeightPx = density * idFontSize
        val locationReserve = if (showLocation) locationLineHeightPx else 0f
        // The reserve grows with columnIndex: with density 3 and idFontSize 10, columnIndex 2
        // reserves 2 * 30 = 60.
        val idReserve = if (showId) columnIndex * idLineHeightPx else 0f
        // Name lines that fit once the location line and the id lines are reserved
        val rawNameLines = ((maxWidthPx - (locationReserve + idReserve)) / lineHeightPx).toInt()
        // Example: limit 200, lineHeight 14 at density 2 gives 28, location 12 gives 24, no id.
        // (200 - 24) / 28 = 6.28, which becomes 6. A negative result still clamps to 1.
        val okNameLines = rawNameLines.coerceIn(1, 7)
        // The state is reset to okNameLines whenever the course id, the limit or courseCount
        // changes. Otherwise it keeps the count last written by onTextLayout.
        val nameMaxLines = remember(course.id, maxWidthPx, courseCount) {
            androidx.compose.runtime.mutableIntStateOf(okNameLines)
        }
        val idReserve2 = if (showId) columnIndex * idLineHeightPx else 0f
        // The location gets whatever height the name lines leave over
        val remainingForLocation = maxWidthPx - nameMaxLines.intValue * lineHeightPx - idReserve2
        // Continuing the example, if the name used 2 lines: (200 - 56) / 24 = 6. If it used 7
        // lines, 4 / 24 is 0 and clamps to 1. Without a location the budget is 0.
        val okLocLines = if (showLocation) ((remainingForLocation / locationLineHeightPx).toInt()).coerceIn(1, 6) else 0
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            // The name's own maxLines comes from the computed budget, not from the state. The
            // state only feeds the location budget.
            Text(
                text = course.name,
                fontSize = nameFontSize.sp,
                color = nameColor,
                maxLines = okNameLines,
                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                lineHeight = lineHeight.sp,
                overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                onTextLayout = { layout: TextLayoutResult ->
                    val newLines = layout.lineCount.coerceIn(1, 7)
                    if (nameMaxLines.intValue != newLines) {
                        // Writing the state recomposes this content, so okLocLines is recomputed
                        // from the name's actual line count. The guard means an equal count writes
                        // nothing.
                        nameMaxLines.intValue = newLines
                    }
                }
            )

            if (showLocation) {
                Text(
                    text = "@" + course.location,
                    fontSize = locationFontSize.sp,
                    color = locationColor,
                    maxLines = okLocLines,
                    lineHeight = locationLineHeight.sp,
                    overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis
                )
            }

            // The weighted spacer takes the leftover height, pushing the id to the bottom. Its
            // maxLines equals columnIndex, the same number of lines reserved above.
            if (courseCount >= 2 && showId) {
                androidx.compose.foundation.layout.Spacer(
                    modifier = Modifier.weight(1f)
                )
                Text(
                    text = id,
                    fontSize = 8.5.sp,
                    color = idColor,
                    maxLines = columnIndex,
                    lineHeight = idFontSize.sp,
                    overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis
                )
            }
        }
    }
}

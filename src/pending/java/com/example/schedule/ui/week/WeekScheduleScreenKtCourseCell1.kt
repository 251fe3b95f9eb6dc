/*
 * Draws one course card inside a box: the card fills the available space, is clipped to the
 * style's shape and answers tap and long press. It hands the entity, column index and the style's
 * primary, secondary and tertiary colours to CardContent. The content is composed again each time
 * the box content runs, unless the changed flags report nothing new while the composer is
 * skipping.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.example.schedule.data.db.CourseEntity

@OptIn(ExperimentalFoundationApi::class) // combinedClickable
internal class WeekScheduleScreenKtCourseCell1(
    val style: CardStyle,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val entity: CourseEntity,
    val index: Int
) : Function3<BoxScope, Composer, Int, Unit> {
    /** Hands the scope, composer and changed flags unchanged to content. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        changed: Int
    ) {
        (content as Function3<BoxScope, Composer, Int, Unit>).invoke(scope, composer, changed)
    }

    // Composable body; the Compose compiler gives it the (scope, composer, changed) form that
    // invoke forwards to, and it skips, leaving the card as last composed, when the changed flags
    // show nothing new and the composer allows skipping.
    private val content: @Composable BoxScope.() -> Unit = {
        // The clip comes before the click modifier, so the press indication is drawn inside the
        // card shape.
        val modifier = Modifier.fillMaxSize().clip(style.shape)
        val onClick = onClick
        val onLongClick = onLongClick
        val clickableModifier = modifier.combinedClickable(
            onClick = { onClick() },
            onLongClick = { onLongClick() }
        )
        // Padding is applied after the click modifier, so the whole cell, including the 4dp by 3dp
        // inset, takes taps while only the content is pushed inward.
        Box(
            modifier = clickableModifier.padding(4.dp, 3.dp),
            contentAlignment = androidx.compose.ui.Alignment.TopStart
        ) {
            CardContent(
                entity = entity,
                colIndex = index,
                accentColor = style.primaryColor,
                bgColor = style.secondaryColor,
                textColor = style.tertiaryColor
            )
        }
    }
}

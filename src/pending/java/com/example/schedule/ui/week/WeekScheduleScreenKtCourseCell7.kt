/*
 * Draws a clickable course card clipped to the style's shape, with colours chosen by a selected
 * flag. A selected card passes the style's secondary and tertiary colours to CardContent. An
 * unselected card passes copies of the primary colour with fixed alpha instead. Tap and long press
 * go to the supplied callbacks, and the group is skipped when the changed flags show nothing new.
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
internal class WeekScheduleScreenKtCourseCell7(
    val style: CardStyle,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val entity: CourseEntity,
    val index: Int,
    val selected: Boolean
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
        val modifier = Modifier.fillMaxSize().clip(style.shape)
        val onClick = onClick
        val onLongClick = onLongClick
        // The click lambdas call the local copies of the constructor callbacks, so a tap runs
        // whatever callbacks this instance was built with.
        val clickableModifier = modifier.combinedClickable(
            onClick = { onClick() },
            onLongClick = { onLongClick() }
        )
        // copy(alpha = ...) sets the alpha outright rather than scaling it. For an unselected card
        // the background is therefore the primary colour at 0.85 alpha and the text at 0.68,
        // whatever alpha the primary colour had.
        Box(
            modifier = clickableModifier.padding(4.dp, 3.dp),
            contentAlignment = androidx.compose.ui.Alignment.TopStart
        ) {
            // Unselected cells fade the secondary lines out of the primary colour
            CardContent(
                entity = entity,
                colIndex = index,
                accentColor = style.primaryColor,
                bgColor = if (selected) style.secondaryColor else style.primaryColor.copy(alpha = 0.85f),
                textColor = if (selected) style.tertiaryColor else style.primaryColor.copy(alpha = 0.68f)
            )
        }
    }
}

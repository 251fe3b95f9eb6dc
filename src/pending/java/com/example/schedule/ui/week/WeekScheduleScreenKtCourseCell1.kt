/*
 * Draws one course card inside a box: the card fills the available space, is clipped to the
 * style's shape and answers tap and long press. It hands the entity, column index and the style's
 * primary, secondary and tertiary colours to CardContent. The content is composed again each time
 * the box content runs, unless the changed flags report nothing new while the composer is
 * skipping.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.example.schedule.data.db.CourseEntity

internal class WeekScheduleScreenKtCourseCell1(
    val style: CardStyle,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val entity: CourseEntity,
    val index: Int
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        changed: Int
    ) {
        // When masking with 0x11 leaves only 0x10 and the composer allows skipping, the previous
        // output of this group is reused and nothing is emitted.
        if (((changed and 0x11) == 0x10) && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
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

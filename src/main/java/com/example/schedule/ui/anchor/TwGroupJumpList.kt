/*
 * A lazy-list content block that lists the group numbers 1 to max, shows the current one in bold
 * and reports a tapped number through onJump.
 */
package com.example.schedule.ui.anchor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class TwGroupJumpList(
    val max: Int,
    val current: Int,
    val onJump: Function1<Any, Any>
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        val scope = p1 as LazyListScope
        run {
            // A max of 0 or less gives an empty range and no rows. With max 3 and current 2, rows
            // 1, 2 and 3 appear, with 2 in bold.
            val groups = (1..max).toList()
            scope.items(groups) { group ->
                Text(
                    text = group.toString(),
                    fontWeight = if (group == current) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onJump.invoke(group) }
                        .padding(12.dp)
                )
            }
        }
        return Unit
    }
}

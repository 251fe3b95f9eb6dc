/*
 * Holds a padding and a column body, and draws them later as one composable call that stacks the
 * children from the top-start corner.
 */
package com.example.schedule.ui.tw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * padding is a raw Float, converted to dp and applied equally on all four sides.
 */
internal class TwCardLambda(
    private val padding: Float,
    private val content: @Composable ColumnScope.() -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(padding.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // content runs in the column's scope as receiver.
            content()
        }
    }
}

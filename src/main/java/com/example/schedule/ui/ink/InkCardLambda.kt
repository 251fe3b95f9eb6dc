/*
 * Wraps caller-supplied composable content in a centred column with 16 dp padding, keeping the
 * arrangement and content from construction until invoke is called inside a composition.
 */
package com.example.schedule.ui.ink

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class InkCardLambda(
    private val verticalArrangement: Arrangement.Vertical,
    private val content: @Composable ColumnScope.() -> Unit
) {

    @Composable
    fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Runs in the column's scope, so the content can use ColumnScope modifiers such as
            // weight.
            content()
        }
    }
}

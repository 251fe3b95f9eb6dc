/*
 * Renders a small two-line pill, with a label in SubtextColor above a single-line value drawn in
 * the colour the caller passes. The constructor captures all three inputs and invoke emits them,
 * so an instance can be passed wherever a composable content lambda is expected.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class HealthPillLambda(
    private val label: String,
    private val value: String,
    private val valueColor: Color,
) {
    @Composable
    operator fun invoke() {
            Column(Modifier.padding(horizontal = 12.dp, vertical = 9.dp)) {
                Text(
                    label,
                    color = SubtextColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The value is set in 15 sp.
                // maxLines = 1 with Ellipsis cuts a long value with a trailing ellipsis
                // instead of wrapping it, so the pill always shows one row of value text.
                Text(
                    value,
                    color = valueColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
}

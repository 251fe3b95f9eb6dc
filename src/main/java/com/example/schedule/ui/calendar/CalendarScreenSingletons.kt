/*
 * Holds fixed composable lambdas for the calendar list: a heading block with the screen title and
 * a hardcoded institution-and-year subtitle, an 80dp bottom spacer, and two lambdas that emit
 * nothing.
 */
package com.example.schedule.ui.calendar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Declared at top level, so every list item that uses it shares one lambda instance; its text is
 * fixed and is not read from any calendar data.
 */
val titleLambda: @Composable LazyItemScope.() -> Unit = {
        Column(modifier = Modifier.padding(start = 4.dp, top = 8.dp)) {
            Text(
                "校历",
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
            )
            Text(
                "湖南工学院 2026-2027 学年",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }

val spacerLambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(80.dp)) }

val weekLambda: @Composable () -> Unit = {}
val semesterLambda: @Composable () -> Unit = {}

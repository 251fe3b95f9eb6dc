/*
 * Top-level composable lambdas for the home screen: an empty-today message, two lazy-list items
 * (one built from that message, one spacer), an add-course icon, empty placeholders and a fixed
 * record-content label.
 */
package com.example.schedule.ui.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.schedule.ui.components.PulsingBox
import com.example.schedule.ui.theme.toQuirkFreeText

/**
 * Passes the message through toQuirkFreeText before display and colours it onSurfaceVariant so it
 * reads as secondary text.
 */
val emptyTodayText: @Composable () -> Unit = {
    Text(text = toQuirkFreeText("今天没有课~ 😊"), modifier = Modifier, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.titleMedium) }
/**
 * Fills the row width with 48dp of top padding and hands emptyTodayText to PulsingBox as its
 * content.
 */
val animatedListItem: @Composable LazyItemScope.() -> Unit = { PulsingBox(Modifier.fillMaxWidth().padding(top = 48.dp), emptyTodayText) }
/**
 * A LazyItemScope item that only reserves 72dp of blank height.
 */
val spacerListItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(72.dp)) }
val addCourseIcon: @Composable () -> Unit = { Icon(Icons.Filled.Add, contentDescription = "添加课程") }
val placeholderLambda: @Composable () -> Unit = {}
val placeholderLambdaAlt: @Composable () -> Unit = {}

val recordContentText: @Composable () -> Unit = {
    Text(text = "语录内容")
}

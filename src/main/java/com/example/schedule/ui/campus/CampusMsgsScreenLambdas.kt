/*
 * Wraps the empty-messages content in a composable lambda for use as a slot parameter.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.Composable

internal val EmptyMessagesLambda: @Composable () -> Unit = {
    EmptyMessagesContent()
}

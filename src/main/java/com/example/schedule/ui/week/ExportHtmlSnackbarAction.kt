/*
 * Shows the given message in the snackbar host and suspends until it is dismissed.
 */
package com.example.schedule.ui.week

import androidx.compose.material3.SnackbarHostState

private suspend fun ExportHtmlSnackbarAction(
    snackbarHostState: SnackbarHostState,
    message: String
) {
    snackbarHostState.showSnackbar(message)
}

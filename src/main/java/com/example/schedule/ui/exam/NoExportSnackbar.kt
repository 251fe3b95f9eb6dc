/*
 * Suspends while showing a snackbar saying there are no exams to export yet.
 */
package com.example.schedule.ui.exam

import androidx.compose.material3.SnackbarHostState

private suspend fun showNoExportSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("还没有可导出的考试")
}

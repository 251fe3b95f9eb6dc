/*
 * Wraps the Compose SnackbarHost as a composable function object bound to one SnackbarHostState,
 * so messages shown on that state appear here.
 */
package com.example.schedule.ui.exam

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

internal class SnackbarHostLambda(
    private val snackbarHostState: SnackbarHostState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SnackbarHost(hostState = snackbarHostState)
    }
}

/*
 * Exposes the password label and password error texts as composable lambdas for slot parameters.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.Composable

internal val PasswordLabelLambda: @Composable () -> Unit = {
    PasswordLabelContent()
}

internal val PasswordErrorLambda: @Composable () -> Unit = {
    PasswordErrorContent()
}

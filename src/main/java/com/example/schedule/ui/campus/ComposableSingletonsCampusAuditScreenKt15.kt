/*
 * Keeps another empty composable lambda for slots that must be filled but stay blank.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCampusAuditScreenKt15 {
    @JvmField
    val `lambda-15`: @Composable () -> Unit = {}
}

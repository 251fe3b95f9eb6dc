/*
 * Keeps a single empty composable lambda for slots that need no content.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCampusAuditScreenKt11 {
    @JvmField
    val `lambda-11`: @Composable () -> Unit = {}
}

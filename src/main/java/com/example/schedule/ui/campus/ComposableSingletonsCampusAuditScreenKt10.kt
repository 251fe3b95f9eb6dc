/*
 * Holds one shared composable lambda that emits nothing when invoked.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCampusAuditScreenKt10 {
    @JvmField
    val `lambda-10`: @Composable () -> Unit = {}
}

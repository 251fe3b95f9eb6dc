/*
 * Holds one shared composable lambda whose body draws nothing.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCampusAuditScreenKt14 {
    @JvmField
    val `lambda-14`: @Composable () -> Unit = {}
}

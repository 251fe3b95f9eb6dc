/*
 * Reusable singleton passed where a composable lambda is required but no UI should render.
 */
package com.example.schedule.ui.vocab

import androidx.compose.runtime.Composable

/** 空内容的 Composable 插槽。 */
object VocabDialogDismissLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    }
}

/*
 * Stateless singleton that satisfies a required composable parameter while rendering nothing.
 */
package com.example.schedule.ui.vocab

import androidx.compose.runtime.Composable

/** 空内容的 Composable 插槽。 */
object VocabDialogSpacerLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    }
}

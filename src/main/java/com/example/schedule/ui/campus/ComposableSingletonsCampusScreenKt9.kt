/*
 * Supplies the cancel label as a RowScope lambda, so it fits slots such as a Material3 button's
 * content, which receives a row scope.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val cancelTextLambda: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "取消")
}

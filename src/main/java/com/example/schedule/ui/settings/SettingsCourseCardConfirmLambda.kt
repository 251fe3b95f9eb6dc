/*
 * Holds Row-scoped content that renders one fixed Text label.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** SettingsCourseCardDialog 侧 · TextButton 内容「完成」 */
internal object SettingsCourseCardConfirmLambda {
    /**
     * confirmButtonLambda in this package points at this value.
     */
    val instance: @Composable RowScope.() -> Unit = { Text("完成") }
}

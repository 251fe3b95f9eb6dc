/*
 * Composable slot holding the fixed text that reads change nickname.
 */
package com.example.schedule.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object SettingsScreenLambda40 {
    val lambda40: @Composable () -> Unit = {
        Text("修改昵称")
    }
}

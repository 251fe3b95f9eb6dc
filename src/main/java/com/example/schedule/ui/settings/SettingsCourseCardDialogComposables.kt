/*
 * Publishes three shared composable slots as package-level values, each aliasing an object's
 * instance.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val dialogBodyLambda: @Composable () -> Unit = settingsCourseCardDialogLambda1
internal val dialogContentLambda: @Composable () -> Unit = settingsCourseCardDialogLambda2
/**
 * Holds the same reference as the object's field, not a copy.
 */
internal val confirmButtonLambda: @Composable RowScope.() -> Unit = SettingsCourseCardConfirmLambda.instance

/*
 * Publishes three shared composable slots as package-level values, each aliasing an object's
 * instance.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val dialogBodyLambda: @Composable () -> Unit = SettingsCourseCardBodyLambda.instance
internal val dialogContentLambda: @Composable () -> Unit = SettingsCourseCardContentLambda.instance
/**
 * Holds the same reference as the object's field, not a copy.
 */
internal val confirmButtonLambda: @Composable RowScope.() -> Unit = SettingsCourseCardConfirmLambda.instance

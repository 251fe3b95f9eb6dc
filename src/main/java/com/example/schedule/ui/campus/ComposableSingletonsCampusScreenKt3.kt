/*
 * Supplies the filled edit icon for the publish action, with a Chinese content description that
 * screen readers announce.
 */
package com.example.schedule.ui.campus

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val publishIconLambda: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.Filled.Edit, contentDescription = "发布动态")
}

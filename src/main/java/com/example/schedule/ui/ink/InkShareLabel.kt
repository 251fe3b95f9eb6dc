/*
 * Shows the 14sp share-this-page label, callable only with a RowScope receiver because it extends
 * RowScope.
 */
package com.example.schedule.ui.ink

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.InkShareLabel(): Unit = androidx.compose.material3.Text(
    text = "分享本页",
    fontSize = 14.sp,
)

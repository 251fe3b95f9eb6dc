/*
 * Keeps a back-arrow icon composable as a top-level value; AutoMirrored flips it for right-to-left
 * layouts, and the string is its accessibility label.
 */
package com.example.schedule.ui.campus

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable


internal val rankBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "\u8fd4\u56de"
    )
}

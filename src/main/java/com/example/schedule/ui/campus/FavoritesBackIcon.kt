/*
 * Holds the favorites back arrow as a parameterless composable lambda.
 */
package com.example.schedule.ui.campus

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// 收藏页返回箭头图标
private val FavoritesBackIcon = @Composable {
    // The AutoMirrored arrow flips in right-to-left layouts.
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
}

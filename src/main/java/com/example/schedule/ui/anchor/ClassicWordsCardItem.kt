/*
 * Wraps the classic words card as a lazy list item, handing it the navigation controller
 * unchanged.
 */
package com.example.schedule.ui.anchor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
internal fun LazyItemScope.ClassicWordsCardItem(
    navController: NavController
) {
    ClassicWordsCard(navController)
}

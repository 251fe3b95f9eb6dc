/*
 * Wraps each favorites content object in a composable lambda value, so it can be passed as a slot
 * argument; the LazyItemScope variants hand their receiver on to the content object.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val FavoritesLoadingLambda: @Composable () -> Unit = {
    FavoritesLoadingContent()
}

internal val FavoritesEmptyStateLambda: @Composable () -> Unit = {
    FavoritesEmptyStateContent()
}

internal val FavoritesCardItemLambda: @Composable LazyItemScope.() -> Unit = {
    FavoritesCardItemContent(this)
}

internal val FavoritesSecondCardItemLambda: @Composable LazyItemScope.() -> Unit = {
    FavoritesSecondCardItemContent(this)
}

internal val FavoritesFallbackLambda: @Composable () -> Unit = {
    FavoritesFallbackContent()
}

/*
 * Click callback that writes its article into the shared selection state. This replaces any
 * earlier selection, and composables reading that state recompose.
 */
package com.example.schedule.ui.tw

import androidx.compose.runtime.MutableState

import com.example.schedule.data.tw.TwArticleEntity

internal class SelectArticleAction(
    private val selectedArticle: MutableState<TwArticleEntity?>,
    private val article: TwArticleEntity,
) : () -> Unit {
    override fun invoke() {
        selectedArticle.value = article
    }
}

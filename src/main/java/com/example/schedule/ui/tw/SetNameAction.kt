/*
 * A callback that stores this book's id in the shared name state; the new-book header stores an
 * empty string there instead.
 */
package com.example.schedule.ui.tw

import com.example.schedule.data.tw.TwArticleBook

internal class SetNameAction(
    private val book: TwArticleBook,
    private val nameState: androidx.compose.runtime.MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        nameState.value = book.id
    }
}

/*
 * Wraps a Material3 Button as a composable lambda for confirming a book deletion. Its click
 * handler is a TwClickAction built from the view model, the book title and the dialog flag, and it
 * is rebuilt only when the view model or the title changes.
 */
package com.example.schedule.ui.anchor

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class DeleteConfirmButton(
    private val state: MutableState<Boolean>,
    private val viewModel: TwArticlesViewModel,
    private val bookTitle: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Button(
            onClick = remember(viewModel, bookTitle) {
                TwClickAction(
                    viewModel,
                    bookTitle,
                    state,
                    2
                )
            }::invoke,
            content = deleteButtonText
        )
    }
}

/*
 * Saves the article editor's content under the current book. It captures the edited article's id,
 * closes the editor by clearing both states, then saves asynchronously.
 */
package com.example.schedule.ui.anchor

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.tw.TwArticleBook
import com.example.schedule.data.tw.TwArticleEntity
import kotlinx.coroutines.launch

class ArticleSaveAction(
    private val viewModel: TwArticlesViewModel,
    private val book: TwArticleBook,
    private val titleState: MutableState<TwArticleEntity?>,
    private val contentState: MutableState<Boolean>
) : (String, String, String, String) -> Unit {

    override fun invoke(title: String, en: String, itTitle: String, it: String) {
        val id = titleState.value?.id  // 编辑模式带 id；新建为 null
        // The id must be read before titleState is cleared, otherwise it would always be null and
        // an edit would be saved as a new article.
        contentState.value = false; titleState.value = null
        val bookId = book.id
        viewModel.viewModelScope.launch {
            viewModel.saveArticle(bookId, id, title, en, itTitle, it)
        }
    }
}

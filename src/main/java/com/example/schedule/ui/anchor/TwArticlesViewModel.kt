/*
 * Holds the book and article screen state in one StateFlow and fills it from TwArticleRepository
 * inside viewModelScope. refresh reloads the book list and keeps the current selection only if its
 * id still exists; openBook switches the selection and reloads that book's articles. Each editing
 * call writes through the repository first and then reloads with refresh or openBook, so the state
 * always comes from the repository and never from local edits. Practice counts are kept per
 * article id, as the size of that article's stats list.
 */
package com.example.schedule.ui.anchor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.tw.TwArticleRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TwArticlesViewModel @Inject constructor(
    private val repository: TwArticleRepository
) : ViewModel() {

    /**
     * Starts in the loading state with nothing selected; only refresh clears the loading flag.
     */
    internal val _state = MutableStateFlow(TwArticlesUi(true, emptyList(), null, emptyList(), emptyMap()))
    val uiState: StateFlow<TwArticlesUi> = _state.asStateFlow()

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            val books = repository.books()
            // Looks up the selected book again by id in the fresh list, so a deleted book becomes
            // null and a changed one picks up its new data.
            val startSelected = _state.value.selectedBook
            val selected = startSelected?.let { current ->
                books.firstOrNull { it.id == current.id }
            }
            // With no selection, both the article list and the counts become empty instead of
            // null.
            val articles = selected?.let { repository.loadArticles(it.id) }.orEmpty()
            // Reads the stats once per article, one after another; for example, three articles
            // whose stats hold 2, 0 and 5 entries give {a1=2, a2=0, a3=5}.
            val practised = buildMap {
                articles.forEach { article ->
                    val stats = repository.dao.articleStatsOnce(article.id)
                    put(article.id, stats.size)
                }
            }
            _state.update {
                val keep = it.selectedBook?.id != startSelected?.id
                it.copy(
                    loading = false,
                    books = books,
                    selectedBook = if (keep) it.selectedBook else selected,
                    articles = if (keep) it.articles else articles,
                    practiced = if (keep) it.practiced else practised
                )
            }
        }
    }

    fun openBook(bookId: String) {
        viewModelScope.launch {
            val book =
                repository.books().firstOrNull { it.id == bookId } ?: return@launch
            val articles = repository.loadArticles(bookId)
            val practised = buildMap {
                articles.forEach { article ->
                    val stats = repository.dao.articleStatsOnce(article.id)
                    put(article.id, stats.size)
                }
            }
            // Leaves loading and books alone, so the book list stays as it was last loaded.
            _state.update {
                it.copy(
                    selectedBook = book,
                    articles = articles,
                    practiced = practised
                )
            }
        }
    }

    fun copyOfficial(onResult: (String) -> Unit) {
        viewModelScope.launch {
            val result = repository.copyOfficialBook()
            refresh()
            onResult(result)
        }
    }

    fun createBook(name: String, onResult: (String) -> Unit) {
        viewModelScope.launch {
            val id = repository.createBook(name)
            refresh()
            onResult(id)
        }
    }

    fun saveArticle(bookId: String, articleId: String?, title: String, titleCn: String, text: String, textCn: String) {
        viewModelScope.launch {
            repository.saveArticle(bookId, articleId, title, titleCn, text, textCn)
            openBook(bookId)
        }
    }

    fun deleteArticle(articleId: String, bookId: String) {
        viewModelScope.launch {
            repository.dao.deleteArticle(articleId)
            openBook(bookId)
        }
    }
    fun deleteBook(bookId: String) {
        viewModelScope.launch {
            repository.deleteBook(bookId)
            // Clears the selection before calling refresh, so its lookup by id starts from null.
            if (_state.value.selectedBook?.id == bookId) {
                _state.update { it.copy(selectedBook = null) }
            }
            refresh()
        }
    }
}

/*
 * Navigation callback. When invoked, it builds the practice route from the book id and article id
 * using Screen.twArticlePracticeRoute, then navigates to it on the given NavController.
 */
package com.example.schedule.ui.tw

import androidx.navigation.NavController

import com.example.schedule.data.tw.TwArticleBook
import com.example.schedule.data.tw.TwArticleEntity
import com.example.schedule.navigation.Screen

internal class ArticlePracticeNavigation(
    private val navController: NavController,
    private val book: TwArticleBook,
    private val article: TwArticleEntity,
) : () -> Unit {
    override fun invoke() {
        val route = Screen.twArticlePracticeRoute(book.id, article.id)
        navController.navigate(route)
    }

}

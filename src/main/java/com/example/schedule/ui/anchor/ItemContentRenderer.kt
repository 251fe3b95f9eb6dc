/*
 * Returns a stable list key for an item, or configures navigation options, depending on kind.
 * Kinds 0 to 2 return an entity id and kind 3 returns the word text. Kinds 4 and 5 change the
 * given builder and return Unit.
 */
package com.example.schedule.ui.anchor

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

import com.example.schedule.data.tw.TwArticleBook
import com.example.schedule.data.tw.TwArticleEntity
import com.example.schedule.data.tw.TwBook
import com.example.schedule.data.tw.TwWord

/** List item keys (kinds 0-3) and navigation option builders (kinds 4-5). */
class ItemContentRenderer(
    val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> (value as TwArticleBook).id
            1 -> (value as TwArticleEntity).id
            2 -> (value as TwBook).id
            3 -> (value as TwWord).word
            4 -> {
                value as NavOptionsBuilder
                // The route must match the destination's registered pattern exactly. Kind 5 sets
                // inclusive, so that destination is popped as well.
                value.popUpTo("twArticlePractice?book={book}&article={article}") {
                    ItemContentRenderer(5)(this)
                }
                Unit
            }
            5 -> {
                value as PopUpToBuilder
                value.inclusive = true
                Unit
            }
            else -> {
                value as String
                Unit
            }
        }
    }
}

/*
 * Builds the campus feed's lazy list in a fixed order: header, hot banner and topic row first,
 * then one row per post. The like and favorite states are handed to each post row.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.example.schedule.data.campus.CampusPost
import com.example.schedule.ui.components.OverscrollBounceState

class CampusScreenListBuilder(
    private val overscroll: OverscrollBounceState,
    private val headerState: MutableState<*>,
    private val bannerState: MutableState<*>,
    private val model: CampusViewModel,
    private val controller: NavController,
    private val filterState: MutableState<*>,
    private val topicState: MutableState<*>,
    private val postsState: MutableState<*>,
    private val likeState: MutableState<*>,
    private val favState: MutableState<*>,
) : (LazyListScope) -> Unit {

    override fun invoke(it: LazyListScope) {
        it.item(key = "header") { CampusHeader(overscroll, headerState, bannerState, model, controller, filterState) }
        it.item(key = "hotBanner") { CampusHotBanner(controller) }
        it.item(key = "topics") { CampusTopics(model, topicState) }
        // An empty list adds the placeholder row, and the itemsIndexed call below then adds
        // nothing, so the placeholder sits just under the topics.
        if ((postsState.value as List<*>).isEmpty()) {
            it.item(key = "empty") { CampusEmptyFeed() }
        }
        // This cast is unchecked, but a non-list value would already have failed the cast in the
        // emptiness check above.
        val posts = postsState.value as List<CampusPost>
        it.itemsIndexed(posts, key = CampusListKey(12)) { index, post ->
            CampusPostItem(index, post, model, controller, likeState, favState)
        }
    }
}

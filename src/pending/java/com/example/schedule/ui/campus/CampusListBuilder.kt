/*
 * Builds one of three lazy list layouts, chosen by id, from a shared list state. Ids 0 and 1 cast
 * the untyped view model and navigation controller to CampusViewModel and NavController, which
 * throws ClassCastException for other types, and key each row through CampusItemKeyFunction. Id 1
 * also places the ranked rows between fixed tip and end items and gives each row its index.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class CampusListBuilder(
    private val state: MutableState<List<Any>>,
    private val _viewModel: Any,
    private val _navController: Any,
    private val id: Int
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        when (id) {
            0 -> {
                val viewModel = _viewModel as CampusViewModel
                val navController = _navController as NavController
                val items = state.value
                scope.itemsIndexed(items, key = CampusItemKeyFunction(8)) { _, item ->
                    MsgItem(item = item, viewModel = viewModel, navController = navController)
                }
            }
            1 -> {
                val viewModel = _viewModel as CampusViewModel
                val navController = _navController as NavController
                scope.item(key = "tip") { tipContent() }
                val items = state.value
                scope.itemsIndexed(items, key = CampusItemKeyFunction(11)) { index, item ->
                    rankList(index, item, viewModel, navController)
                }
                scope.item(key = "end") { endContent() }
            }
            else -> {
                // Any other id adds rows by count with no keys and hands each row the state itself
                // plus its index, so a row looks up its own item.
                val items = state
                scope.items(items.value.size, itemContent = {
                    CampusScreenPublishItem(items, _viewModel as MutableState<Any>, _navController as MutableState<Any>, it)
                })
            }
        }
    }
}

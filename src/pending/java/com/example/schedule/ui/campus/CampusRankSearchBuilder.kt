/*
 * Fills a lazy list for one of three screens: mode 0 builds the campus search page here, while
 * modes 1 and 2 forward to the lobby and vocab detail builders. Each secondary constructor fixes
 * the mode and spreads its arguments over the shared private fields, so a field's meaning depends
 * on mode. The campus page shows history and the hot ranking when no query is set, and the results
 * once one is.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.example.schedule.data.campus.CampusPost
import com.example.schedule.ui.game.GomoViewModel
import com.example.schedule.ui.lambdas.addLobbyItems
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.vocab.VocabViewModel
import com.example.schedule.ui.vocab.addVocabDetailItems

class CampusRankSearchBuilder private constructor(
    private val mode: Int,
    private val controller: NavController,
    private val historyState: State<*>,
    private val model: Any?,
    private val matchState: State<*>,
    private val resultState: Any?,
    private val hotState: State<*>,
    private val searchState: State<*>,
    private val queryState: State<*>,
) : (LazyListScope) -> Unit {

    /**
     * Mode 2 stores its arguments so that invoke passes them to addVocabDetailItems in the same
     * order they came in; the search-page field names mean nothing in this mode.
     */
    constructor(controller: NavController, state: MutableState<*>, model: VocabViewModel, state1: MutableState<*>, state2: MutableState<*>, state3: MutableState<*>, r: MutableState<*>, state4: MutableState<*>) : this(2, controller, state, model, state1, state2, state3, r, state4)

    /**
     * For mode 0, state1 becomes history, state2 the match state, state3 the results, state4 the
     * hot list, r the search state and state the query.
     */
    constructor(model: CampusViewModel, r: MutableState<*>, state: MutableState<*>, state1: MutableState<*>, state2: MutableState<*>, state3: MutableState<*>, controller: NavController, state4: MutableState<*>) : this(0, controller, state1, model, state2, state3, state4, r, state)

    /**
     * Mode 1 keeps the skin in model and the game view model in resultState, and invoke casts them
     * back and passes every argument to addLobbyItems in constructor order.
     */
    constructor(spec: SkinSpec, model: GomoViewModel, r: MutableState<*>, state: MutableState<*>, state1: MutableState<*>, state2: MutableState<*>, controller: NavController, state3: MutableState<*>) : this(1, controller, state, spec, state3, model, state2, r, state1)

    override fun invoke(it: LazyListScope) {
        when (mode) {
            0 -> {
                val viewModel = model as CampusViewModel
                val results = resultState as State<*>
                it.item(key = "head") { CampusSearchHeader() }
                it.item(key = "searchBox") { CampusSearchBox(searchState, queryState, viewModel) }
                // History rows appear only when history is non-empty and no query is set.
                if (!(historyState.value as List<*>).isEmpty() && queryState.value == null) {
                    it.item(key = "histTitle") { CampusHistoryTitle(viewModel) }
                    it.item(key = "histChips") { CampusHistoryChips(historyState, viewModel, searchState, queryState) }
                }
                val query = queryState.value as String?
                if (query != null) {
                    it.item(key = "resTitle") { CampusResultTitle(queryState, matchState, results) }
                    // Empty results produce a single no-results row in place of items.
                    if ((results.value as List<*>).isEmpty()) {
                        it.item(key = "noRes") { CampusSearchNoResults() }
                    } else {
                        val found = results.value as List<CampusPost>
                        it.itemsIndexed(found, key = CampusListKey(9)) { index, post ->
                            SearchResultItem(index, post, viewModel, controller)
                        }
                    }
                } else {
                    // Without a query the hot ranking is shown, one row per post with its index
                    // for the rank.
                    it.item(key = "hotTitle") { CampusHotTitle() }
                    val hotThreads = hotState.value as List<CampusPost>
                    it.itemsIndexed(hotThreads, key = CampusListKey(10)) { index, post ->
                        HotRankItem(index, post, viewModel, controller)
                    }
                }
            }
            1 -> addLobbyItems(model as SkinSpec, resultState as GomoViewModel, searchState as MutableState<*>, historyState, queryState as MutableState<*>, hotState as MutableState<*>, controller, matchState, it)
            else -> {
                addVocabDetailItems(controller, historyState, model as VocabViewModel, matchState, resultState as State<*>, hotState, searchState, queryState, it)
            }
        }
    }
}

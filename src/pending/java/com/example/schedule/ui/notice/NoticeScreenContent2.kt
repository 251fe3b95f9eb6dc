/*
 * A single function object does one of two jobs, chosen by the constructor that built it. Both
 * constructors store their arguments in the same untyped fields, and mode records which one ran.
 * invoke then casts each field back to the type that constructor stored, so a field means
 * something different in each mode. Its argument is likewise a LazyListScope in one mode and a
 * PdfExportAction in the other.
 */
package com.example.schedule.ui.notice

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.example.schedule.ui.export.PdfExportAction
import com.example.schedule.ui.week.WeekScheduleScreen
import com.example.schedule.util.pdf.WeekRenderTheme
import kotlinx.coroutines.CoroutineScope

// Mode 0 fills the notice search list; mode 1 hands a PDF export action to the week screen.
class NoticeScreenContent2 : (Any?) -> Unit {
    /**
     * Set only by the constructors: 1 for the preview and export form, 0 for the search-list form.
     */
    val mode: Int
    /**
     * In mode 1 these shared slots hold, in order, preview, scope, theme, context,
     * previewSheetVisible, previewShareFileName, preferredTemplate and snackbarHostState, placed
     * in results, style, skin, currentSearchTab, model, browseMap, onBrowse and navController.
     */
    val results: Any?
    val style: Any?
    val skin: Any?
    val currentSearchTab: Any?
    val uiState: State<*>
    val model: Any?
    val browseMap: Any?
    val onBrowse: Any?
    val navController: Any?

    constructor(
        preview: MutableState<*>,
        scope: CoroutineScope,
        theme: WeekRenderTheme,
        context: Context,
        uiState: MutableState<*>,
        previewSheetVisible: MutableState<*>,
        previewShareFileName: MutableState<*>,
        preferredTemplate: MutableState<*>,
        snackbarHostState: SnackbarHostState
    ) {
        // invoke casts these fields back in the same pairing, so moving an argument to another
        // field breaks the call to WeekScheduleScreen.
        mode = 1
        this.results = preview
        this.style = scope
        this.skin = theme
        this.currentSearchTab = context
        this.uiState = uiState
        this.model = previewSheetVisible
        this.browseMap = previewShareFileName
        this.onBrowse = preferredTemplate
        this.navController = snackbarHostState
    }

    constructor(
        results: List<*>,
        style: NoticeStyle,
        skin: RedesignSkin,
        currentSearchTab: MutableIntState,
        model: NoticeViewModel,
        uiState: MutableState<*>,
        browseMap: Map<*, *>,
        onBrowse: (String) -> Unit,
        navController: NavController
    ) {
        mode = 0
        this.results = results
        this.style = style
        this.skin = skin
        this.currentSearchTab = currentSearchTab
        this.model = model
        this.uiState = uiState
        this.browseMap = browseMap
        this.onBrowse = onBrowse
        this.navController = navController
    }

    override fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                // Each cast holds only because mode 0 is set by the constructor that stored these
                // types; a mismatched value would throw ClassCastException.
                val results = results as List<*>
                val style = style as NoticeStyle
                val skin = skin as RedesignSkin
                val currentSearchTab = currentSearchTab as MutableIntState
                val model = model as NoticeViewModel
                val browseMap = browseMap as Map<*, *>
                @Suppress("UNCHECKED_CAST")
                val onBrowse = onBrowse as (String) -> Unit
                val navController = navController as NavController
                // In mode 0 the argument must be a LazyListScope, and items are added to it in
                // display order.
                val scope = it as LazyListScope
                scope.item(key = "scope", content = SearchHeaderItem(style, skin, currentSearchTab))
                scope.item(key = "index-meta", content = SearchMetaItem(skin, model, uiState))
                // With no search terms the list shows recent, hot and browse sections; once terms
                // exist it shows the result header and results instead.
                if (!(uiState.value as NoticeViewModel.SearchUiState).hasTerms()) {
                    scope.item(key = "recent-title", content = RecentTitleItem(style, skin))
                    scope.item(key = "recent", content = RecentItem(style, skin, model))
                    scope.item(key = "hot-title", content = HotTitleItem(style, skin))
                    val keySelector = StringInterningMapper(14)
                    // hotTerms is read once, so the count, keys, content types and item content
                    // all use the same list.
                    val hot = hotTerms
                    scope.items(
                        count = hot.size,
                        key = HotTermKeys(hot, keySelector),
                        contentType = HotTermTypes(hot),
                        itemContent = HotTermItems(hot, model, style, skin)
                    )
                    scope.item(key = "browse-title", content = BrowseTitleItem(style, skin))
                    scope.item(key = "browse", content = BrowseItem(style, skin, browseMap, onBrowse))
                } else {
                    scope.item(key = "result-head", content = ResultHeadItem(skin, results))
                    // An empty result list still gets its header, followed by one placeholder item
                    // instead of rows.
                    if (results.isEmpty()) {
                        scope.item(key = "none", content = NoneItem(style, skin))
                    } else {
                        val keySelector = StringInterningMapper(15)
                        scope.items(
                            count = results.size,
                            key = ResultKeys(results, keySelector),
                            contentType = ResultTypes(results),
                            itemContent = ResultItems(results, style, skin, navController, uiState)
                        )
                    }
                }
                // The footer spacer is added in both branches, so it always ends the list.
                scope.item(key = "footer-space", content = spacerLambda2)
                return
            }
            else -> {
                // Mode 1 builds no list: it forwards the stored values, cast back to their
                // constructor types, to WeekScheduleScreen, with the invoke argument as the
                // PdfExportAction.
                WeekScheduleScreen(
                    results as MutableState<*>,
                    style as CoroutineScope,
                    skin as WeekRenderTheme,
                    currentSearchTab as Context,
                    uiState,
                    model as MutableState<*>,
                    browseMap as MutableState<*>,
                    onBrowse as MutableState<*>,
                    navController as SnackbarHostState,
                    it as PdfExportAction
                )
                return
            }
        }
    }
}

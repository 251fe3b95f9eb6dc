/*
 * Routes one of eleven list-building, export or selection bodies through a single (Any?) -> Any?
 * object, chosen by kind and fed five captured values plus the call argument. The primary
 * constructor takes the values in the slots each body reads them from. The four secondary
 * constructors take typed arguments and shuffle them into those slots with a fixed kind. Most
 * kinds expect a LazyListScope argument and add rows to it, either through a shared builder such
 * as todayFlowBody or by calling items with key, content-type and content factories built from a
 * captured list. The other kinds forward an export action, a chosen NoticeSource or a
 * NoticeListItem.
 */
package com.example.schedule.ui.calendar

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.font.SystemFontFamily
import androidx.navigation.NavController
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.exam.launchCalendarExport
import com.example.schedule.ui.export.CalendarExportAction
import com.example.schedule.ui.export.HtmlExportAction
import com.example.schedule.ui.home.HomeUiState
import com.example.schedule.ui.home.style.HomeStyleActions
import com.example.schedule.ui.home.style.StyleSemester
import com.example.schedule.ui.home.style.StyleToday
import com.example.schedule.ui.home.style.addTodayMagItems
import com.example.schedule.ui.home.style.todayFlowBody
import com.example.schedule.ui.notice.NeumorphPalette
import com.example.schedule.ui.notice.NoticeChrome
import com.example.schedule.ui.notice.`NoticeDensityKt$DensitySourceRail$lambda$62$lambda$61$lambda$60$$inlined$items$default$2`
import com.example.schedule.ui.notice.`NoticeDensityKt$DensitySourceRail$lambda$62$lambda$61$lambda$60$$inlined$items$default$3`
import com.example.schedule.ui.notice.`NoticeDensityKt$DensitySourceRail$lambda$62$lambda$61$lambda$60$$inlined$items$default$4`
import com.example.schedule.ui.notice.NoticeLambdaDispatcher
import com.example.schedule.ui.notice.`NoticeSearchScreenKt$NoticeSearchScreen$lambda$14$lambda$13$lambda$12$$inlined$items$default$2`
import com.example.schedule.ui.notice.`NoticeSearchScreenKt$NoticeSearchScreen$lambda$14$lambda$13$lambda$12$$inlined$items$default$3`
import com.example.schedule.ui.notice.`NoticeSearchScreenKt$NoticeSearchScreen$lambda$14$lambda$13$lambda$12$$inlined$items$default$4`
import com.example.schedule.ui.notice.NoticeStyle
import com.example.schedule.ui.notice.NoticeViewModel
import com.example.schedule.ui.notice.RedesignSkin
import com.example.schedule.ui.notice.chromeNoticeList
import com.example.schedule.ui.notice.selectSource
import com.example.schedule.ui.notice.skinnedNoticeList
import com.example.schedule.ui.score.buildScoreList
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.week.launchHtmlExport
import com.example.schedule.util.ics.IcsCalendar
import kotlinx.coroutines.CoroutineScope
import java.time.format.DateTimeFormatter

/**
 * Function object shared by several screens; [kind] selects which body runs
 * and how the captured values are read.
 */
class CalendarLambda2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Used for kind 10: the list moves to first and the three states shift down one slot. The
     * kind-10 branch then passes second, third, fourth, first, fifth, which gives buildScoreList
     * the caller's original order.
     */
    constructor(
        state: MutableState<*>,
        state1: MutableState<*>,
        state2: MutableState<*>,
        list: List<*>,
        state3: MutableState<*>
    ) : this(list, state, state1, state2, state3, 10)

    /**
     * Used for kind 4: function goes to fourth and source to fifth, which is where the kind-4
     * branch reads them.
     */
    constructor(
        style: NoticeStyle,
        skin: RedesignSkin,
        map: Map<*, *>,
        source: NoticeSource,
        function: Function1<*, *>
    ) : this(style, skin, map, function, source, 4)

    /**
     * Used for kind 7: the MutableState is stored in third and later cast only to State, and the
     * function lands in fourth.
     */
    constructor(
        uiState: NoticeViewModel.UiState,
        chrome: NoticeChrome,
        function: Function1<*, *>,
        state: MutableState<*>,
        model: NoticeViewModel
    ) : this(uiState, chrome, state, function, model, 7)

    /**
     * Used for kind 8: source and spec swap places with each other's natural slots, so second
     * holds the source, third the spec and fourth the function.
     */
    constructor(
        uiState: NoticeViewModel.UiState,
        function: Function1<*, *>,
        spec: SkinSpec,
        source: NoticeSource,
        model: NoticeViewModel
    ) : this(uiState, source, spec, function, model, 8)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Each branch casts the slots to the types its body needs, so a slot holding another type
        // throws ClassCastException before any row is added. Any kind outside 0 to 10 falls to the
        // HTML export branch.
        when (kind) {
            0 -> {
                val list = first as List<*>
                // Cast to Int?, so the selection may be null and is passed through as is to every
                // row.
                val selected = second as Int?
                val spec = third as SkinSpec
                val function = fourth as Function1<*, *>
                val formatter = fifth as DateTimeFormatter
                val scope = o as LazyListScope
                val size = list.size
                val contentType = `CalendarScreenKt$WeekChipsRow$lambda$62$lambda$61$$inlined$items$default$3`(list)
                val itemContent = `CalendarScreenKt$WeekChipsRow$lambda$62$lambda$61$$inlined$items$default$4`(
                    list, selected, spec, function, formatter
                )
                // A null key leaves rows identified by index. Every row's content receives the
                // same selection, skin, callback and formatter together with the list.
                scope.items(
                    size,
                    null,
                    contentType as (Int) -> Any?,
                    composableLambdaInstance(-632812321, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            // Kind 1 hands the received CalendarExportAction to launchCalendarExport along with
            // the calendar, coroutine scope, state, snackbar host and context captured at
            // construction.
            1 -> launchCalendarExport(
                first as IcsCalendar.Calendar, second as CoroutineScope, third as MutableState<*>,
                fourth as SnackbarHostState, fifth as Context, o as CalendarExportAction
            )
            2 -> todayFlowBody(
                first as HomeUiState, second as WeatherInfo?, third as HomeStyleActions,
                fourth as StyleToday, fifth as StyleSemester, o as LazyListScope
            )
            // Kind 3 differs from kind 2 in also taking a nullable FunnyQuote and in having no
            // StyleToday slot.
            3 -> addTodayMagItems(
                first as FunnyQuote?, second as HomeUiState, third as WeatherInfo?,
                fourth as HomeStyleActions, fifth as StyleSemester, o as LazyListScope
            )
            4 -> {
                val style = first as NoticeStyle
                val skin = second as RedesignSkin
                val map = third as Map<*, *>
                val source = fifth as NoticeSource
                val function = fourth as Function1<*, *>
                val scope = o as LazyListScope
                // The rail always lists every NoticeSource entry in declaration order. The
                // captured map and current source reach each row through the content factory.
                val list = NoticeSource.entries.toList()
                val keySelector = NoticeLambdaDispatcher(6)
                val size = list.size
                // Because a key factory built from this list and a NoticeLambdaDispatcher of kind
                // 6 is supplied, rows are matched by that key rather than by position.
                val key = `NoticeDensityKt$DensitySourceRail$lambda$62$lambda$61$lambda$60$$inlined$items$default$2`(
                    list, keySelector
                )
                val contentType = `NoticeDensityKt$DensitySourceRail$lambda$62$lambda$61$lambda$60$$inlined$items$default$3`(list)
                val itemContent = `NoticeDensityKt$DensitySourceRail$lambda$62$lambda$61$lambda$60$$inlined$items$default$4`(
                    list, style, skin, map, source, function
                )
                scope.items(
                    size,
                    key as (Int) -> Any,
                    contentType as (Int) -> Any?,
                    composableLambdaInstance(-632812321, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            // Kind 5 forwards the received NoticeSource to selectSource with the view model,
            // coroutine scope, two states and the list state captured for it.
            5 -> selectSource(
                first as NoticeViewModel, second as CoroutineScope, third as State<*>,
                fourth as MutableState<*>, fifth as LazyListState, o as NoticeSource
            )
            6 -> {
                val map = first as Map<*, *>
                val function = second as Function2<NoticeListItem, String, Any?>
                val tab = third as MutableIntState
                val sourceState = fourth as State<*>
                val siteState = fifth as State<*>
                val item = o as NoticeListItem
                // The label depends on the selected tab: tab 0 uses the current source's label,
                // tab 1 the department site's name, and any other tab looks up the item's
                // sourceKey in the map. Example: with intValue 2 and a sourceKey missing from the
                // map, the lookup gives null and the fixed fallback label is used.
                val label = when (tab.intValue) {
                    0 -> (sourceState.value as NoticeSource).label
                    1 -> (siteState.value as DepartmentSite).name
                    else -> (map[item.sourceKey] as NoticeSource?)?.label ?: "最新发布"
                }
                // The callback's return value is dropped. invoke still returns Unit.
                function(item, label)
            }
            // Kinds 7 and 8 read their slots out of order to undo the reordering done by the
            // matching secondary constructors.
            7 -> chromeNoticeList(
                first as NoticeViewModel.UiState, second as NoticeChrome, fourth as Function1<*, *>,
                third as State<*>, fifth as NoticeViewModel, o as LazyListScope
            )
            8 -> skinnedNoticeList(
                first as NoticeViewModel.UiState, fourth as Function1<*, *>, third as SkinSpec,
                second as NoticeSource, fifth as NoticeViewModel, o as LazyListScope
            )
            9 -> {
                val list = first as List<*>
                val palette = second as NeumorphPalette
                val family = third as SystemFontFamily
                val controller = fourth as NavController
                val state = fifth as State<*>
                val scope = o as LazyListScope
                val keySelector = NoticeLambdaDispatcher(29)
                val size = list.size
                // As in kind 4, rows get keys from a NoticeLambdaDispatcher-based selector, here
                // of kind 29. Each row's content receives the list, palette, font family,
                // NavController and state.
                val key = `NoticeSearchScreenKt$NoticeSearchScreen$lambda$14$lambda$13$lambda$12$$inlined$items$default$2`(
                    list, keySelector
                )
                val contentType = `NoticeSearchScreenKt$NoticeSearchScreen$lambda$14$lambda$13$lambda$12$$inlined$items$default$3`(list)
                val itemContent = `NoticeSearchScreenKt$NoticeSearchScreen$lambda$14$lambda$13$lambda$12$$inlined$items$default$4`(
                    list, palette, family, controller, state
                )
                scope.items(
                    size,
                    key as (Int) -> Any,
                    contentType as (Int) -> Any?,
                    composableLambdaInstance(-632812321, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            // first is passed as the fourth argument, restoring the order the kind-10 constructor
            // received.
            10 -> buildScoreList(
                second as State<*>, third as MutableState<*>, fourth as MutableState<*>,
                first as List<*>, fifth as MutableState<*>, o as LazyListScope
            )
            else -> launchHtmlExport(
                first as MutableState<*>, second as CoroutineScope, third as Context,
                fourth as State<*>, fifth as SnackbarHostState, o as HtmlExportAction
            )
        }
        // Results of the called builders and launchers are never returned. Callers always get
        // Unit.
        return Unit
    }
}

/*
 * Runs several single-argument callbacks through one function object: caseIndex picks the branch,
 * which casts the stored references and the invoke argument to the types that branch needs. Cases
 * 0 to 2 pass a list and the coroutine continuation to a DAO's replaceAll default implementation.
 * Case 3 filters progress entries, case 5 hands a picked Uri to the import handler, case 6 fills a
 * lazy list with preview rows, and the rest write into Compose state. If caseIndex does not match
 * the stored types, the cast fails with ClassCastException only when the callback is invoked.
 */
package com.example.schedule.data.db

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.navigation.NavController
import com.example.schedule.data.tw.TwProgressEntity
import com.example.schedule.navigation.TabItem
import com.example.schedule.ui.imports.ImportUiState
import com.example.schedule.ui.imports.ImportViewModel
import com.example.schedule.ui.imports.PreviewItem
import com.example.schedule.ui.imports.PreviewListItem
import com.example.schedule.ui.imports.handleImportResult
import java.time.LocalDate
import java.util.HashSet
import java.util.Locale
import kotlin.coroutines.Continuation

// One Function1 shared by several one-argument callbacks; caseIndex picks the one that runs.
class ImportLambdaDispatch(
    @JvmField val first: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val second: Any?
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // p1 is the continuation, so whatever the suspend call returns is passed back unchanged.
        0 -> CourseDao.DefaultImpls.replaceAll(first as CourseDao_Impl, second as List<Course>, p1 as Continuation<Unit>)
        1 -> ScoreDao.DefaultImpls.replaceAll(first as ScoreDao_Impl, second as List<Score>, p1 as Continuation<Unit>)
        2 -> SemesterDao.DefaultImpls.replaceAll(first as SemesterDao_Impl, second as List<Semester>, p1 as Continuation<Unit>)
        3 -> {
            // true only when the lower-cased word is in neither set
            val known = first as Set<String>
            val siblingKnown = second as HashSet<String>
            val progress = p1 as TwProgressEntity
            // Locale.ROOT makes lowercasing ignore the device locale; for example "Apple" becomes
            // "apple", and a hit in either set gives false.
            progress.word.lowercase(Locale.ROOT) !in known && progress.word.lowercase(Locale.ROOT) !in siblingKnown
        }
        4 -> {
            // date picked: store it and close the picker
            (first as MutableState<LocalDate?>).value = p1 as LocalDate
            (second as MutableState<Boolean>).value = false
            Unit
        }
        5 -> handleImportResult(first as ImportViewModel, second as NavController, p1 as Uri)
        6 -> {
            val state = first as ImportUiState.Preview
            val onSendBack = second as (PreviewItem) -> Unit
            val scope = p1 as LazyListScope
            val rows = state.items
            // Each row gets its position in state.items along with the same send-back callback.
            scope.itemsIndexed(rows) { index, row -> PreviewListItem(index, row, onSendBack) }
        }
        else -> {
            // remember where each tab was laid out
            (first as MutableMap<Any, Any>)[(second as TabItem).key] = p1 as LayoutCoordinates
            // Every caseIndex above 6 or below 0 lands here, and a repeated tab key overwrites the
            // earlier coordinates.
            Unit
        }
    }
}

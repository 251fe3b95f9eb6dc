/*
 * Renders one crash row as a card and connects its select, copy, stack-copy and delete callbacks
 * to action objects built from the row.
 */
package com.example.schedule.ui.campus

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.schedule.data.campus.CampusCrashRow

@Composable
fun LazyItemScope.CrashRowItem(
    crashes: List<CampusCrashRow>,
    index: Int,
    viewModel: CampusViewModel,
    context: Context,
    pickedState: State<Pair<String, String>?>,
    postId: String,
    deleteState: MutableState<Pair<String, String>?>,
) {
    val row = crashes[index]
    val pick = pickedState.value
    val s1 = pick?.first?.takeIf { it == row.id }
    // Diagnosis and evidence are shown only on the picked row: with a pick of ("a1", "x"), row "a1"
    // gets "a1" and "x" and row "b2" gets null for both.
    val s = if (pickedState.value?.first == row.id) {
        pickedState.value?.second
    } else null
    CrashRowCard(
        row = row,
        pickedDiagnosis = s1,
        pickedEvidence = s,
        onSelect = CrashSelectAction(viewModel, postId, row),
        onCopySummary = CrashCopyAction(context),
        onCopyStack = CrashStackCopyAction(context, row),
        onDelete = CrashDeleteAction(viewModel, postId, row, deleteState),
    )
}

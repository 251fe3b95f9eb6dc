/*
 * Wraps the crash panel in a glass card and supplies the one post id it uses, passing every other
 * state and the view model straight through.
 */
package com.example.schedule.ui.campus

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.data.campus.CampusCrashRow
import com.example.schedule.ui.components.GlassCard

@Composable
fun CrashAuditCard(
    pickedState: MutableState<Pair<String, String>?>,
    viewModel: CampusViewModel,
    context: Context,
    crashList: State<List<CampusCrashRow>?>,
    clearState: MutableState<Pair<String, String>?>,
    searchText: MutableState<String>,
    searchState: MutableState<Any?>,
    deleteState: MutableState<Pair<String, String>?>,
) {
    // Fixed post id: every search, select and delete in the panel below uses this same value.
    val postId = "205115"
    // The card fills the space with padding, and heightIn caps it at 560 dp so a long list
    // scrolls inside it.
    GlassCard(
        modifier = Modifier
            .heightIn(max = 560.dp)
            .fillMaxSize()
            .padding(16.dp),
    ) {
        CrashAuditPanel(
            pickedState = pickedState,
            viewModel = viewModel,
            context = context,
            crashList = crashList,
            clearState = clearState,
            searchText = searchText,
            postId = postId,
            searchState = searchState,
            deleteState = deleteState,
        )
    }
}

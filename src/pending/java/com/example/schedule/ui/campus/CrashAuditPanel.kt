/*
 * Builds the crash-log panel: a header with the row count and a close button, a keyword search
 * row, and then a loading message, an empty message or the scrolling list. The crash list is read
 * once per recomposition from crashList, where null means not yet loaded and an empty list means
 * no matches. Typing updates searchText. The search button hands that text, the post id and
 * searchState to CrashSearchAction, and the list rows share pickedState and deleteState with the
 * actions they create.
 */
package com.example.schedule.ui.campus

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.campus.CampusCrashRow
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassTextField
import com.example.schedule.ui.theme.toQuirkFreeText

@Composable
fun CrashAuditPanel(
    pickedState: MutableState<Pair<String, String>?>,
    viewModel: CampusViewModel,
    context: Context,
    crashList: State<List<CampusCrashRow>?>,
    clearState: MutableState<Pair<String, String>?>,
    searchText: MutableState<String>,
    postId: String,
    searchState: MutableState<Any?>,
    deleteState: MutableState<Pair<String, String>?>,
) {
    val crashes = crashList.value
    Column(modifier = Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The count falls back to 0 while the list is still null.
            Text(
                text = "\uD83E\uDDE9 崩溃日志（${crashes?.size ?: 0}）".toQuirkFreeText(),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            // Closing runs ClearStateAction on clearState and does not call the view model.
            AuditActionIcon(
                icon = Icons.Outlined.Close,
                desc = "关闭",
                onClick = ClearStateAction(clearState),
            )
        }
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The field shows searchText, and each edit is handed to
            // RefreshNavBarVisibilityAction, which is built on that same state.
            GlassTextField(
                value = searchText.value,
                onValueChange = RefreshNavBarVisibilityAction(searchText),
                modifier = Modifier.weight(1f),
                singleLine = true,
                placeholder = { Text("关键字（诊断/日志/堆栈/语段）") },
            )
            Spacer(Modifier.width(8.dp))
            GlassButton(
                text = "搜索",
                onClick = CrashSearchAction(viewModel, postId, searchText, searchState),
            )
        }
        Spacer(Modifier.height(8.dp))
        // Null means the list is not loaded yet, so this shows the loading text and returns from
        // the Column lambda before the list is built.
        if (crashes == null) {
            Text("\u23F3 正在加载…".toQuirkFreeText(), fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.padding(vertical = 24.dp))
            return@Column
        }
        // An empty result gets its own message, which also ends the column before the LazyColumn.
        if (crashes.isEmpty()) {
            Text("没有匹配的崩溃记录", fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.padding(vertical = 24.dp))
            return@Column
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Reaching this point guarantees the rows get a list that is neither null nor empty.
            crashRowItems(
                crashes = crashes,
                viewModel = viewModel,
                context = context,
                pickedState = pickedState,
                postId = postId,
                deleteState = deleteState,
            )
        }
    }
}

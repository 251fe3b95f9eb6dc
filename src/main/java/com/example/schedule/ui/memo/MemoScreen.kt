/*
 * Renders the memo and homework list. MemoScreen collects the view model's UI state and shows one
 * chip per MemoFilter entry for switching the filter. It then lists each group as a header
 * followed by its memos. MemoItem draws each memo row, works out an overdue flag from the deadline
 * and today's date, and sends checkbox and delete taps back to the same view model. The view model
 * owns the filter and the groups, while these composables only read them and call setFilter,
 * toggleDone or delete.
 */
package com.example.schedule.ui.memo

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.data.db.MemoEntity
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.GlassTopBar
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.pressScale
import com.example.schedule.ui.components.verticalScrollBarLazy
import com.example.schedule.ui.components.themedCheckbox
import com.example.schedule.ui.theme.toQuirkFreeText
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * The day to compare against is passed in as date rather than read from the clock, so every row in
 * one composition checks against the same day.
 */
@Composable
fun MemoItem(entity: MemoEntity, date: LocalDate, viewModel: MemoViewModel) {
    // A memo is overdue when it is not done and its deadline's local calendar day is strictly
    // before date. A null deadline yields null, which fails the == true check. For example, a
    // deadline on March 3 is overdue when date is March 4, but a deadline on March 4 is not.
    val isOverdue = !entity.isDone && entity.deadline?.let {
        Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate() < date
    } == true
    // The done case is checked first, so a finished memo never takes the error colour. Colour
    // changes fade over 300 ms instead of jumping.
    val titleColor by animateColorAsState(when {
        entity.isDone -> MaterialTheme.colorScheme.onSurfaceVariant
        isOverdue -> MaterialTheme.colorScheme.error
        else -> MaterialTheme.colorScheme.onSurface
    }, tween(300), label = "memoColor")
    // isOverdue is also passed to GlassCard, so the card receives the same overdue state as the
    // text.
    GlassCard(Modifier.fillMaxWidth(), 18.dp, 4.dp, isOverdue) {
        Row(modifier = Modifier.padding(6.dp, 4.dp), verticalAlignment = Alignment.CenterVertically) {
            // The checkbox shows entity.isDone and hands the change to toggleDone without using
            // the new value, so the view model decides the result.
            themedCheckbox(checked = entity.isDone, onCheckedChange = MemoToggleDoneAction(viewModel, entity))
            // weight(1f) gives the text column the leftover width, which keeps the homework tag
            // and the delete button at the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    entity.content,
                    style = MaterialTheme.typography.bodyMedium,
                    color = titleColor,
                    textDecoration = if (entity.isDone) TextDecoration.LineThrough else null,
                )
                // The deadline line appears only when a deadline exists. It converts with the same
                // system zone as the overdue check so both agree on the day, and it shows
                // month/day plus an overdue suffix.
                entity.deadline?.let {
                    val d = Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate()
                    Text(
                        text = "截止 ${d.monthValue}/${d.dayOfMonth}${if (isOverdue) " · 已过期" else ""}",
                        color = if (isOverdue) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
            // Homework memos get a tag in the primary colour, placed before the delete button.
            if (entity.isHomework) {
                Text("作业", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
                Spacer(Modifier.width(4.dp))
            }
            // The button calls delete directly, with no confirmation step here.
            IconButton(onClick = MemoItemAction(viewModel, entity, 0)) { Icon(Icons.Default.Delete, null) }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MemoScreen(navController: NavController, viewModel: MemoViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle pauses collection while the screen is not at least started and
    // recomposes whenever uiState changes.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // today is read again on each recomposition and shared by every MemoItem.
    val today = LocalDate.now()
    Scaffold(
        topBar = { GlassTopBar(title = "备忘 / 作业", leadingContent = { IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.Default.ArrowBack, null) } }) },
        floatingActionButton = { FloatingActionButton(onClick = { navController.navigate("memoEdit") }, modifier = Modifier.pressScale()) { Icon(Icons.Default.Add, null) } },
        containerColor = Color.Unspecified,
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            // FlowRow wraps the chips onto further rows when they do not fit across the width.
            FlowRow(
                Modifier.fillMaxWidth().padding(16.dp, 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                for (filter in MemoFilter.entries) {
                    // A chip is selected only when its entry equals the current filter.
                    val selected = uiState.filter == filter
                    FilterChip(
                        selected = selected,
                        onClick = MemoItemAction(viewModel, filter, 1),
                        label = { Text(filter.label) },
                    )
                }
            }
            // An empty groups list shows a centred placeholder in place of the list.
            if (uiState.groups.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        toQuirkFreeText(toQuirkFreeText("还没有备忘~ ✍️")),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            } else {
                // The LazyColumn and the scroll bar modifier share this list state, so the bar
                // follows the scroll position.
                val listState = rememberLazyListState()
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .overscrollBounce()
                        .verticalScrollBarLazy(listState, MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f)),
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    contentPadding = PaddingValues(16.dp),
                ) {
                    for (group in uiState.groups) {
                        // Each group emits an unkeyed header item followed by its memos, all in
                        // the same lazy column.
                        item {
                            Text(
                                text = group.title,
                                style = MaterialTheme.typography.titleMedium,
                                modifier = Modifier.padding(top = 8.dp, bottom = 4.dp)
                            )
                        }
                        // Keying rows by id keeps each row's state attached to the same memo
                        // across reordering or removal. Ids must be unique across all groups,
                        // because LazyColumn rejects duplicate keys.
                        items(group.memos, key = { it.id }) { memo ->
                            MemoItem(memo, today, viewModel)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Renders an in-game chat panel: a scrolling message list that jumps to the newest entry when the
 * count changes, a text field with a send button, and a row of preset quick-message chips. The
 * button and the chips both hand text to the same onSendMessage callback. The panel keeps only the
 * draft text and the scroll position as local state; messages and the sender's name come from the
 * caller.
 */
package com.example.schedule.ui.game

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.game.GomoMsg

@Composable
private fun GameChatPanel(
    modifier: Modifier = Modifier,
    messages: List<GomoMsg>,
    myName: String,
    onSendMessage: (String) -> Unit,
    quickMessages: List<String>,
) {
    // The draft survives recomposition but is lost when the panel leaves the composition.
    var text by remember { mutableStateOf("") }
    val listState = rememberLazyListState()
    // Keyed on the count, so it reruns only when messages are added or removed; with 5 messages it
    // scrolls to index 4. A list replaced by another of equal size does not scroll.
    LaunchedEffect(messages.size) {
        if (messages.isNotEmpty()) {
            listState.scrollToItem(messages.size - 1)
        }
    }

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        tonalElevation = 1.dp,
    ) {
        Column(modifier = Modifier.padding(horizontal = 8.dp)) {
            Text("对局聊天", style = MaterialTheme.typography.labelLarge)
            // The list takes the column's leftover height through weight, keeping the input row
            // and chip row visible below it.
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                // Message ids serve as item keys and must be unique within the list, since
                // LazyColumn rejects duplicate keys.
                items(messages) { message ->
                    // Own messages are highlighted.
                    val mine = message.player == myName
                    // Matching is by display name only, so any sender whose name equals myName is
                    // also shown in the primary colour.
                    Text(
                        "${message.player}: ${message.text}",
                        style = MaterialTheme.typography.bodySmall,
                        color = if (mine) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    singleLine = true,
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("输入消息") },
                )
                FilledTonalButton(
                    onClick = {
                        if (text.isNotBlank()) {
                            onSendMessage(text)
                            text = ""
                        }
                    },
                ) {
                    Text("发送")
                }
            }
            Row(
                modifier = Modifier.padding(bottom = 6.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Chips are placed directly in this Row, in list order.
                QuickMessagesRow(quickMessages, onSendMessage)
            }
        }
    }
}

@Composable
private fun QuickMessagesRow(
    quickMessages: List<String>,
    onSendMessage: (String) -> Unit,
) {
    // Preset texts are sent as they are, with no blank check here, leaving validation to whatever
    // receives onSendMessage.
    quickMessages.forEach { message ->
        AssistChip(
            onClick = { onSendMessage(message) },
            label = {
                Text(message)
            },
        )
    }
}

/*
 * Draws the closable user-list card: a header with the user count and a close icon, followed by
 * one of three bodies chosen from userList. A null list shows a loading line and an empty list
 * shows a no-users message. A non-empty list goes into a fixed-height LazyColumn whose rows
 * UserItemLambda renders. Closing only writes false into visibleState, and hiding the card is left
 * to whoever owns that state. Because both values are read through State, the card recomposes when
 * the loaded list or the visibility changes.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.campus.CampusUserRow
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.toQuirkFreeText

internal class AuditCardLambda(val visibleState: MutableState<Boolean>, val userList: State<List<CampusUserRow>?>) {
    @Composable
    operator fun invoke() {
        GlassCard(Modifier.fillMaxWidth()) {
            Column(Modifier.fillMaxWidth()) {
                // 标题栏
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // 标题
                    val size = userList.value?.size
                    // size is null while loading, so the title shows （0） then, and a list of 12
                    // users shows （12）.
                    Text(
                        ("👥 用户名单（" + (size ?: 0) + "）").toQuirkFreeText(),
                        modifier = Modifier.weight(1f),
                        fontWeight = FontWeight.X,
                        style = MaterialTheme.typography.h
                    )
                    // remember keeps one lambda instance across recompositions, so AuditActionIcon
                    // is not handed a new onClick each time. The lambda closes the card by setting
                    // visibleState to false.
                    val onClose = remember { { visibleState.value = false } }
                    AuditActionIcon(imageVector = Icons.Outlined.Close, contentDescription = "关闭", onClick = onClose)
                }
                Spacer(Modifier.height(8.dp))
                // 列表
                if (userList.value == null) {
                    // Null means the list is still loading, which is kept distinct from an empty
                    // list that means loading finished with no users.
                    Text(
                        text = "⏳ 正在加载…".toQuirkFreeText(),
                        modifier = Modifier.padding(vertical = 24.dp),
                        color = MaterialTheme.colorScheme.s,
                        fontSize = 13.sp
                    )
                } else if (userList.value!!.isEmpty()) {
                    Text(
                        "暂无用户上报",
                        modifier = Modifier.padding(vertical = 24.dp),
                        color = MaterialTheme.colorScheme.s,
                        fontSize = 13.sp
                    )
                } else {
                    // The fixed 360.dp height gives the list a bounded size inside the card, and
                    // it scrolls once the rows exceed that height.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth().height(360.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // This branch is reached only with a non-null list, so orEmpty just
                        // satisfies the nullable type.
                        val users = userList.value.orEmpty()
                        // Each item builds a UserItemLambda over this same users list and passes
                        // its own index, so the index always matches the list it reads from.
                        itemsIndexed(users) { index, _ ->
                            UserItemLambda(users).invoke(this, index)
                        }
                    }
                }
            }
        }
    }
}

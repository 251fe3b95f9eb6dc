/*
 * Lays out a search row: a search icon, a weighted slot holding the caller's text field with a
 * placeholder drawn over it while the query is empty, and a clear button once text exists. The
 * caller owns both the query and the focus flag. The caller's field must feed the same query back
 * so the placeholder and clear button stay in step.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/* ---------------- 搜索框 ---------------- */

@Composable
fun NeuSearchFieldSlot(
    query: String,
    onQueryChange: (String) -> Unit,
    focused: State<Boolean>,
    content: @Composable () -> Unit
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Focus changes only the icon alpha, 0.9 when focused and 0.6 otherwise; reading
        // focused.value here recomposes the row when focus flips.
        val iconTint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = if (focused.value) 0.9f else 0.6f)
        Icon(
            Icons.Default.Search,
            contentDescription = "搜索",
            modifier = Modifier.size(20.dp),
            tint = iconTint
        )
        Spacer(Modifier.width(10.dp))
        // Weight 1 gives the slot all the width left after the icon, spacer and clear button, so
        // the field stretches and the clear button stays at the end.
        Box(modifier = Modifier.weight(1f)) {
            content()
            // Drawn after content, the placeholder sits on top inside the Box; it depends on
            // query, not focus, so it remains while focused until a character is typed.
            if (query.isEmpty()) {
                Text(
                    "搜索单词或释义…",
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                    fontSize = 15.sp
                )
            }
        }
        // Clearing goes through onQueryChange(""), and clip comes before clickable so the touch
        // feedback stays rounded.
        if (query.isNotEmpty()) {
            // 清空输入
            Text(
                "✕",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .clickable(onClick = { onQueryChange("") })
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            )
        }
    }
}

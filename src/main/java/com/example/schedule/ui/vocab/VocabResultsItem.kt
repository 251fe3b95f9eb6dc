/*
 * Shows search matches inside a glass card, as a count line followed by at most ten tappable rows.
 * Each row shows the word, its type and a chevron. Tapping a row hands the shared state and the
 * NavController to the word's onWordClick. The card is third in the stagger order.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.example.schedule.data.vocab.VocabWord
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.staggeredAppear

@Composable
internal fun LazyItemScope.VocabResultsItem(words: List<VocabWord>, navController: NavController, s: State<VocabUiState>) {
    GlassCard(Modifier.fillMaxWidth().staggeredAppear(2, key = "results"), padding = 10.dp) {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // A "+" is appended once the list reaches 50, so 50 words show "50+" and 49 show "49".
            // The count covers the whole list even though fewer rows are drawn.
            Text("找到 ${words.size}${if (words.size >= 50) "+" else ""} 条 · 点击进详情", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // Caps the rows at ten. With 30 matches the header says 30, but only the first ten
            // rows appear.
            words.take(10).forEach { w ->
                Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).clickable(onClick = {
                    w.onWordClick(s, navController)
                }).padding(horizontal = 4.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                    androidx.compose.material3.Text(w.word, fontWeight = FontWeight.SemiBold, fontSize = 16.sp, color = MaterialTheme.colorScheme.primary)
                    Spacer(Modifier.width(10.dp))
                    // Weight 1f gives the type all the leftover width, and single-line ellipsis
                    // keeps the chevron pinned at the row's end however long the type text is.
                    androidx.compose.material3.Text(w.type, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
                    androidx.compose.material3.Text("›", fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(start = 6.dp))
                }
            }
        }
    }
}

/*
 * Draws one tappable row of the book picker list for the book at a given index, highlighting it
 * when it is the selected book. A tap runs a remembered BookSelectAction, so haptic feedback comes
 * before the callback receives the row's book.
 */
package com.example.schedule.ui.tw

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.tw.TwBook

@Composable
internal fun LazyItemScope.BookItemRow(
    books: List<TwBook>,
    index: Int,
    selectedBook: TwBook,
    onSelect: (TwBook) -> Unit,
) {
    // The index must lie inside the list, or this lookup throws.
    val book = books[index]
    // Selection is matched by id, so a different instance of the same book still shows as
    // selected.
    val selected = book.id == selectedBook.id
    // Keyed on the callback and the book, the click object stays the same across recompositions
    // and is rebuilt only when either changes.
    val onClick = remember(onSelect, book) { BookSelectAction(onSelect, book) }
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp))
            .background(if (selected) TwColors.primary.copy(alpha = 0.1f) else Color.g).clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 11.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text column takes all remaining width, which pushes the tag to the row's right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text("${book.name} · ${book.label}", color = if (selected) TwColors.primary else TwColors.ink, fontSize = 14.sp, fontWeight = if (selected) FontWeight.V else FontWeight.U)
            Text(book.description, color = TwColors.faint, fontSize = 10.5.sp, overflow = TextOverflow.Ellipsis, maxLines = 2)
        }
        // Only the selected row shows this tag.
        if (selected) tagLabel("当前", Color.d, TwColors.primary)
    }
}

/*
 * Builds the body of a book-picker dialog: a title, a note, a scrolling list of every entry in
 * TwBooks and a close button. Each row gets the currently chosen book and the caller's onSelect.
 * The dialog only ends through onDismiss, because picking a row does not close it here.
 */
package com.example.schedule.ui.tw

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.tw.TwBook

@Composable
internal fun BookPickerDialogContent(
    book: TwBook,
    onSelect: (TwBook) -> Unit,
    onDismiss: () -> Unit,
) {
    // The whole panel is capped at 560dp tall. The list must therefore share that height with the
    // header and the button.
    Column(
        modifier = Modifier.fillMaxWidth().heightIn(max = 560.dp).clip(RoundedCornerShape(24.dp))
            .background(TwColors.card).padding(18.dp),
    ) {
        Text("选择词书", color = TwColors.ink, fontSize = 18.sp, fontWeight = FontWeight.X)
        Spacer(Modifier.height(3.dp))
        Text(
            "切换后使用该词书自己的进度；单词记忆按词形跨书共享。",
            color = TwColors.faint,
            fontSize = 10.5.sp,
            lineHeight = 15.sp,
        )
        Spacer(Modifier.height(12.dp))
        // With weight(1f, fill = false), a short list wraps its content, and a long list only
        // takes the leftover space. This keeps the close button visible below it.
        LazyColumn(
            modifier = Modifier.weight(1f, fill = false),
        ) {
            // Rows are keyed through TwSelectorLambda on each book. LazyColumn rejects duplicate
            // keys, so those values must be unique across TwBooks.
            items(
                count = TwBooks.size,
                key = IndexedItemLambda(TwBooks, TwSelectorLambda),
                contentType = IndexedItemKeyLambda(TwBooks),
            ) {
                BookItemRow(TwBooks, it, book, onSelect)
            }
        }
        Spacer(Modifier.height(10.dp))
        // The close button is full width and calls onDismiss directly.
        pillButton("关闭", onDismiss, modifier = Modifier.fillMaxWidth())
    }
}

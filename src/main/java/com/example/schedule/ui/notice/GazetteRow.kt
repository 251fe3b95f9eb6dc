/*
 * Draws one notice row in a lazy list. The row is a tappable column with the title and a
 * right-aligned date, followed by a 1.dp divider in the chrome line colour. It takes the whole
 * list plus an index and looks up the item itself. A tap passes that item to onClick.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.data.notice.NoticeListItem

@Composable
fun LazyItemScope.GazetteRow(
    items: List<NoticeListItem>,
    index: Int,
    onClick: (NoticeListItem) -> Unit,
    chrome: NoticeChrome,
) {
    // Throws when index is outside items.
    val item = items[index]
    // Clickable sits before padding, so the top and bottom padding are tappable too. The divider
    // below lies outside this column, so tapping it does not call onClick.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(item) }
            .padding(top = 12.dp, bottom = 11.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shows at most two lines; a longer title is cut off with an ellipsis.
        Text(
            text = item.title,
            color = chrome.ink,
            fontSize = 15.5.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Serif,
            lineHeight = 22.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Spacer(modifier = Modifier.height(4.dp))
        // fillMaxWidth gives the text the row's full width to align within, so TextAlign.End puts
        // the date at the right edge.
        Text(
            text = item.dateText,
            modifier = Modifier
                .fillMaxWidth(),
            color = chrome.sub,
            fontSize = 10.5.sp,
            fontFamily = FontFamily.Monospace,
            textAlign = TextAlign.End
        )
    }
    // Divider line under each row
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(chrome.line, shape = RectangleShape)
    )
}

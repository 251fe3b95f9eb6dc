/*
 * Lays out the body of one department notice card. A header row holds a tinted site badge, the
 * notice date and, for external items, a trailing label. Below it come the title and an optional
 * one-line summary. All colors come from the given skin, so the same layout follows whichever skin
 * is active.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.ui.theme.SkinSpec

internal class CandyDeptItemContent(
    private val item: NoticeListItem,
    private val skin: SkinSpec,
    private val site: DepartmentSite,
) {
    @Composable
    operator fun invoke() {
        Column {
            Row(verticalAlignment = Alignment.Companion.CenterVertically) {
                    // Modifier order matters here: clip first, so the 10%-alpha tint gets rounded
                    // corners, then padding after the background, so the tint also fills the
                    // padded area around the name.
                    Text(site.name, color = skin.primary, fontSize = 10.sp, fontWeight = FontWeight.Companion.W600, modifier = Modifier.Companion.clip(RoundedCornerShape(7.dp)).background(skin.primary.copy(alpha = 0.1f)).padding(horizontal = 8.dp, vertical = 3.dp))
                    Spacer(Modifier.Companion.width(8.dp))
                    Text(item.dateText, color = skin.textNote, fontSize = 10.5.sp)
                    if (item.external) {
                        // Inside the Row, a weighted spacer takes all the leftover width, which
                        // pushes the label to the row's far end.
                        Spacer(Modifier.Companion.weight(1f))
                        Text("外链", color = skin.textNote, fontSize = 9.5.sp)
                    }
                }
            Spacer(Modifier.Companion.height(6.dp))
            // The title is capped at two lines and ends in an ellipsis, so long titles keep every
            // card the same height.
            Text(item.title, color = skin.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Companion.SemiBold, lineHeight = 20.sp, maxLines = 2, overflow = TextOverflow.Companion.Ellipsis)
            // The spacer sits inside this check, so a notice with no summary leaves no empty gap
            // under its title.
            if (item.summary != null) {
                Spacer(Modifier.Companion.height(4.dp))
                Text(item.summary, color = skin.textNote, fontSize = 11.5.sp, lineHeight = 17.sp, maxLines = 1, overflow = TextOverflow.Companion.Ellipsis)
            }
        }
    }
}

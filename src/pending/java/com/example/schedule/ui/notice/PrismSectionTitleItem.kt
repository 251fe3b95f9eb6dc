/*
 * Draws a one-line section header as a lazy list item: a label and a date line both derived from
 * title by helper functions, a flexible divider, and the number of entries in feeds. Only the size
 * of feeds is read, so its element type does not matter. All colours come from the skin, so the
 * header follows light and dark themes.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Section header: label, date text, a divider line and the number of entries.
internal class PrismSectionTitleItem(
    private val skin: RedesignSkin,
    private val title: String,
    private val feeds: List<*>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 11.dp, end = 20.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = sectionLabel(title),
                color = skin.heading,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.2.sp,
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = sectionDatePrefix(title) + " " + sectionDateMain(title) + " \u00b7 " +
                    sectionDateSuffix(title),
                color = skin.muted,
                fontSize = 8.sp,
            )
            // The weighted spacer takes the remaining width. Its 8dp horizontal padding comes
            // before the 1dp height and the background, so the drawn line stops 8dp short of the
            // texts on either side.
            Spacer(
                Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp)
                    .height(1.dp)
                    .background(skin.line),
            )
            Text(
                text = "${feeds.size} \u6761",
                color = skin.muted,
                fontSize = 7.sp,
                letterSpacing = 0.6.sp,
            )
        }
    }
}

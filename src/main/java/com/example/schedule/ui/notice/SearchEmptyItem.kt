/*
 * Shows the empty-search placeholder in a lazy list: a bold headline over a smaller hint, centred
 * horizontally with generous vertical padding.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SearchEmptyItem(
    private val style: NoticeStyle,
    private val skin: RedesignSkin,
) {
    @Composable
    fun LazyItemScope.Content() {
        // ARCHIVE style gets an 18sp headline, and every other style gets 16sp.
        val fontSize = if (style == NoticeStyle.ARCHIVE) 18.sp else 16.sp
        // The skin's serif flag picks the headline's family; the hint below keeps the default
        // family.
        val family = if (skin.serif) FontFamily.Serif else FontFamily.SansSerif
        Column(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 50.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("没有找到相关公告", color = skin.inkSoft, fontSize = fontSize, fontWeight = FontWeight.Bold, fontFamily = family)
            // The hint uses the faint colour at a fixed 10sp regardless of style, with 5dp
            // separating it from the headline.
            Text(
                "换个关键词，或试试「期末考试」「双选会」",
                Modifier.padding(top = 5.dp),
                color = skin.faint,
                fontSize = 10.sp
            )
        }
    }
}

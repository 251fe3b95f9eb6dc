/*
 * Shows every game type as a grid of cards, two per row, and writes the tapped type into the
 * shared selected-type state. A card is highlighted when it equals that state, so only one card is
 * selected at a time.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.SkinSpec

@Composable
internal fun ArcadeSelectorContent(
    skinSpec: SkinSpec,
    selectedType: MutableState<ArcadeGameType>,
) {
    Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
        Text("选择游戏", fontWeight = FontWeight.Bold, fontSize = 16.sp, color = skinSpec.textPrimary)
        Text(
            "点击选中，然后创建或加入房间",
            fontSize = 12.sp,
            color = skinSpec.textSecondary,
            modifier = Modifier.padding(top = 2.dp, bottom = 10.dp),
        )
        // chunked(2) splits the entries, in order, into pairs; five types would give rows of 2, 2
        // and 1.
        ArcadeGameType.entries.chunked(2).forEach { rowItems ->
            Row(
                modifier = Modifier.padding(bottom = 10.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                rowItems.forEach { type ->
                    ArcadeGameCard(
                        type = type,
                        selected = selectedType.value == type,
                        modifier = Modifier.weight(1f),
                        onClick = { selectedType.value = type },
                    )
                }
                // A last row holding one card gets an equal-weight spacer, so that card keeps half
                // the width instead of stretching across the row.
                if (rowItems.size == 1) Spacer(Modifier.weight(1f))
            }
        }
    }
}

/*
 * Lays out at most 200 word records as a top-aligned column of WordCard rows, each opening its
 * word through a navigation action kept across recompositions.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.navigation.NavController

import com.example.schedule.data.db.VocabRecordEntity
import com.example.schedule.data.vocab.VocabWord

/** 卡片内的单词行，最多显示前 200 条。 */
@Composable
internal fun RecordRowsContent(
    records: List<Pair<VocabWord, VocabRecordEntity>>,
    filterMode: Int,
    navController: NavController,
    groupId: Int
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // take(200) keeps list order, so from 350 records only rows 1 to 200 appear.
        records.take(200).forEach { (word, rec) ->
            val tagged = if (filterMode == 1) rec.knownCount else rec.unknownCount
            val actNav = remember(navController, groupId, word) {
                VocabWordNavAction(navController, groupId, word)
            }
            WordCard(rank = tagged, word = word, onClick = actNav)
        }
    }
}

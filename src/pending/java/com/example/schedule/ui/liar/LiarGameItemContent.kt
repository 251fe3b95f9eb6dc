/*
 * Lazy-list item content for one card: it reads the seat number stored at the given index and
 * wraps that seat's LiarGameCardContent in DealInCard. The deal-in delay grows with the seat
 * number, and the trigger is tied to the game state's version.
 */
package com.example.schedule.ui.liar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

class LiarGameItemContent(
    val items: List<*>,
    val state: LiarState,
    val selections: SnapshotStateList<*>,
    val extras: List<*>,
    val isHost: Boolean,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val seat: Int;
        // The item must be a Number or the cast throws; seat 3, for example, gives a 210 ms delay.
        seat = (items.get(index) as Number).toInt();
        // Each seat deals in 70 ms after the previous one
        DealInCard(
          inDelayMs = seat * 70, trigger = state.version, content = LiarGameCardContent(selections, seat, extras, isHost)
        )
    }
}

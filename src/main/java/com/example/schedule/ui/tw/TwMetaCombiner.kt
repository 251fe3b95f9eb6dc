/*
 * Packs the store state, current word index and prefs into one TwViewModel.Meta, passing each
 * through unchanged.
 */
package com.example.schedule.ui.tw

import com.example.schedule.data.tw.TwBookStore
import com.example.schedule.data.tw.TwSettings
import com.example.schedule.ui.anchor.TwViewModel

private class TwMetaCombiner {
    fun combine(
        state: TwBookStore.State,
        index: Int,
        prefs: TwSettings.Prefs,
    ): TwViewModel.Meta {
        return TwViewModel.Meta(
            state = state,
            lastIndex = index,
            prefs = prefs,
        )
    }
}

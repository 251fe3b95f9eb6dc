/*
 * Binds the shared search MutableState to NeuSearchField and writes each edit straight back, so
 * sibling items recompose with the new query.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.example.schedule.ui.components.staggeredAppear

@Composable
internal fun LazyItemScope.VocabSearchItem(search: MutableState<String>) {
    // Index 1 staggers this after the header.
    NeuSearchField(search.value, { newValue -> search.value = newValue }, Modifier.staggeredAppear(1, key = "search"))
}

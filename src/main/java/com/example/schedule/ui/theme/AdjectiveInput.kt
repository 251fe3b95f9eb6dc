package com.example.schedule.ui.theme

import androidx.compose.runtime.Immutable

/** 形容词换肤：已选形容词列表。 */
@Immutable
data class AdjectiveInput(val selected: List<Int>)

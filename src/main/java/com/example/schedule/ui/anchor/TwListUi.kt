/*
 * Immutable list screen state: a loading flag, words, and progress and mark entries in
 * string-keyed maps.
 */
package com.example.schedule.ui.anchor

data class TwListUi(
    val loading: Boolean,
    val words: List<com.example.schedule.data.tw.TwWord>,
    val progress: Map<String, com.example.schedule.data.tw.TwProgressEntity>,
    val marks: Map<String, com.example.schedule.data.tw.TwMarkEntity>,
)

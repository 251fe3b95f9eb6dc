/*
 * Render snapshot: clamped sentence position, texts, token views, space-wait flag.
 */
package com.example.schedule.data.tw

data class TwSentenceUi(val index: Int, val total: Int, val text: String, val cn: String, val tokens: List<TwTokenView>, val waitSpace: Boolean)

/*
 * One game log line, holding its text and a Long timestamp.
 */
package com.example.schedule.ui.liar

data class LiarLogEntry(
    val ts: Long,
    val text: String,
)

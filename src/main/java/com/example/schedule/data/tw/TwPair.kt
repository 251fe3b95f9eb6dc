/*
 * A text paired with its cn counterpart; parsePairs builds these from JSON.
 */
package com.example.schedule.data.tw

data class TwPair(
    val text: String,
    val cn: String
)

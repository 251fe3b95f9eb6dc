/*
 * Immutable view of one token plus its typed input, which may be null.
 */
package com.example.schedule.data.tw

data class TwTokenView(
    val text: String,
    val kind: TwTokenKind,
    val skip: Boolean,
    val state: Int,
    val input: String?,
    val wrong: Boolean
)

/*
 * One parsed token: text, kind, following space, and auto-fill flag.
 */
package com.example.schedule.data.tw

data class TwSentenceToken(val text: String, val kind: TwTokenKind, val nextSpace: Boolean, val skip: Boolean)

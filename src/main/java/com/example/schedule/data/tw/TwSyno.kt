/*
 * Groups a list of word strings under a pos and cn label.
 */
package com.example.schedule.data.tw

data class TwSyno(val pos: String, val cn: String, val words: List<String>)

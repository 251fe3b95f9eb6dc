/*
 * Kind of a sentence token: a word to type, a number or a symbol.
 */
package com.example.schedule.data.tw

enum class TwTokenKind { Word, Number, Symbol }

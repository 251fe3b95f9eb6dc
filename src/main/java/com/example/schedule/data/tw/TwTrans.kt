/*
 * Immutable pos/cn pair; TwWord.joinTrans prints pos before cn unless pos is blank.
 */
package com.example.schedule.data.tw

data class TwTrans(val pos: String, val cn: String)

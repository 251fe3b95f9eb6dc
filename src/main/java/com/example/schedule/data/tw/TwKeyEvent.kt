/*
 * What one key did to the word being typed: nothing, a character accepted, a wrong character or
 * answer, the word now correct, the word ready to continue, or a wrong input to clear first.
 */
package com.example.schedule.data.tw

enum class TwKeyEvent { None, Typed, Wrong, Correct, Complete, NeedBackspace }

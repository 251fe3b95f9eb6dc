/*
 * FSRS review ratings; value is the grade number the scheduling formulas use (1 to 4).
 */
package com.example.schedule.data.tw

enum class TwGrade(val value: Int) { Again(1), Hard(2), Good(3), Easy(4) }

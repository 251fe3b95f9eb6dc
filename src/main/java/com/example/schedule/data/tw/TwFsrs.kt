/*
 * Computes a due time from a stability value and an initial difficulty from a rating, using a
 * fixed weight table.
 */
package com.example.schedule.data.tw

import kotlin.math.exp
import kotlin.math.pow
import kotlin.math.roundToLong

/** 简化的 FSRS 计算：到期时间与难度。 */
object TwFsrs {
    val weights = doubleArrayOf(0.212, 1.2931, 2.3065, 8.2956, 6.4133, 0.8334, 3.0194, 0.001, 1.8722, 0.1666, 0.796, 1.4835, 0.0614, 0.2629, 1.6483, 0.6014, 1.8729, 0.5425, 0.0912, 0.0658, 0.1542)
    val decayExponent = -this.weights[20]
    /**
     * nextDue multiplies by this same expression and divides by this value, so the two cancel.
     */
    val decayFactor = 0.9.pow(1 / decayExponent) - 1

    fun nextDue(stability: Double, now: Long): Long {
        // Because of that cancellation, days is stability rounded and clamped to 1..36,500, and
        // stability 3.4 gives now plus 3 × 86,400,000 ms. Zero or negative stability gives one
        // day.
        val days = if (stability <= 0) 1L else ((stability / decayFactor) * (0.9.pow(1 / decayExponent) - 1)).roundToLong().coerceIn(1, 36_500)
        return now + days * 86_400_000L
    }

    /**
     * Rating 1 makes the exponential 1, which leaves weights[4] = 6.4133; higher ratings lower the
     * result, and it is clamped to 1..10.
     */
    fun difficultyFor(rating: Int): Double = (this.weights[4] - exp(this.weights[5] * (rating - 1)) + 1).coerceIn(1.0, 10.0)
}

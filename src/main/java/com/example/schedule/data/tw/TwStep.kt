/*
 * Describes one practice step: its type, group size and shuffle flag.
 */
package com.example.schedule.data.tw

data class TwStep(val type: TwStepType, val groupSize: Int = 0, val shuffle: Boolean = false)

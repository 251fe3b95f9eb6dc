/*
 * Immutable value holding one dot's u, v, rDp and a floats.
 */
package com.example.schedule.navigation

data class GrainDot(val u: Float, val v: Float, val rDp: Float, val a: Float)

/*
 * Defines default first and last hours, 10 and 14, and a loader animation index clamp.
 */
package com.example.schedule.data.settings

import com.example.schedule.ui.components.LoaderAnim

@JvmField
val DEFAULT_FIRST_HOUR = 10

@JvmField
val DEFAULT_LOADER_ANIM = 14

/** Ограничивает индекс анимации лоадера диапазоном 0..animations.size-1. */
fun clampIndex(i: Int): Int = i.coerceIn(0, LoaderAnim.animations.size - 1)

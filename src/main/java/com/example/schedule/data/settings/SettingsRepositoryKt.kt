/*
 * Defines two loader animation indices, Atom (10), which the loader migration sets, and the
 * default (14), and a loader animation index clamp.
 */
package com.example.schedule.data.settings

import com.example.schedule.ui.components.LoaderAnim

@JvmField
val ATOM_LOADER_ANIM = 10

@JvmField
val DEFAULT_LOADER_ANIM = 14

/** Ограничивает индекс анимации лоадера диапазоном 0..animations.size-1. */
fun clampIndex(i: Int): Int = i.coerceIn(0, LoaderAnim.animations.size - 1)

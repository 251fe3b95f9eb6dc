/*
 * Exposes a composition-wide on/off switch and two composables that read it, either dropping
 * non-null strings or normalizing text through QuirkFreeText.
 */
@file:JvmName("QuirkFreeKt")

package com.example.schedule.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import com.example.schedule.util.QuirkFreeText

/**
 * Defaults to off when no provider sits above the caller.
 */
@JvmField
val LocalQuirkFree = staticCompositionLocalOf { false }

/** Hides [s] while quirk-free mode is on. */
@Composable
fun nullIfQuirkFree(s: String?): String? =
    if (s != null && LocalQuirkFree.current) null else s

/** Normalizes [text] while quirk-free mode is on, otherwise returns it unchanged. */
@Composable
fun toQuirkFreeText(text: String): String =
    if (LocalQuirkFree.current) QuirkFreeText.normalizeText(text) else text

/** [toQuirkFreeText] under the name the vocab and settings screens call it by. */
@Composable
fun quirkFreeText(text: String): String = toQuirkFreeText(text)

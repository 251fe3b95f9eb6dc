/*
 * Exposes a composition-wide on/off switch and two composables that read it, either dropping
 * non-null strings or normalizing text through QuirkFreeText.
 */
package com.example.schedule.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import com.example.schedule.util.QuirkFreeText

/**
 * Defaults to off when no provider sits above the caller.
 */
val QuirkFreeLocal = staticCompositionLocalOf { false }

/** Hides [s] while quirk-free mode is on. */
@Composable
fun nullIfQuirkFree(s: String?): String? =
    if (s != null && QuirkFreeLocal.current) null else s

/** Normalizes [text] while quirk-free mode is on, otherwise returns it unchanged. */
@Composable
fun toQuirkFreeText(text: String): String =
    if (QuirkFreeLocal.current) QuirkFreeText.normalizeText(text) else text

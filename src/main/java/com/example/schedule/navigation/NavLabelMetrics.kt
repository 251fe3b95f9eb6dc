/*
 * How big the bottom bar's labels may be: one font size shared by every tab, the largest up to a
 * cap at which the longest label still fits its tab's share of the screen width, and whether a
 * given label fits at that size (a tab whose label does not fit shows its icon only).
 */
package com.example.schedule.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

/** Labels are never set smaller than this. */
private const val MIN_LABEL_SP = 7.5f

/** Room a tab keeps free around its label, in dp. */
private const val SLOT_PADDING_DP = 12f

/**
 * @param fontSp the shared label size
 * @param widthBudget the width one tab has for its label, in dp
 * @param maxSp the cap the size was chosen under
 */
class NavLabelMetrics(
    val fontSp: Float,
    val widthBudget: Float,
    val maxSp: Float,
    private val labelWidth: (String, Float) -> Float,
) {
    /** Whether [label] fits its tab at [fontSp]. */
    fun fits(label: String): Boolean = labelWidth(label, fontSp) <= widthBudget
}

/**
 * Label metrics for a bar of [itemCount] equal tabs across the screen. [labelWidth] gives a label's
 * width in dp at a font size in sp.
 */
@Composable
fun rememberLabelMetrics(
    itemCount: Int,
    labels: List<String>,
    maxFontSp: Float,
    labelWidth: (String, Float) -> Float,
): NavLabelMetrics {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    return remember(itemCount, labels, maxFontSp, screenWidthDp, labelWidth) {
        val budget = screenWidthDp.toFloat() / itemCount.coerceAtLeast(1) - SLOT_PADDING_DP
        // Width per sp of the longest label; the size at which it just fits is budget / that.
        val widest = labels.maxOfOrNull { labelWidth(it, 1f) } ?: 0f
        val fontSp = if (widest > 0f) (budget / widest).coerceIn(MIN_LABEL_SP, maxFontSp) else maxFontSp
        NavLabelMetrics(fontSp, budget, maxFontSp, labelWidth)
    }
}

/** A label's width in ems: a Latin letter or digit counts a little over half, anything else one. */
fun labelWidthUnits(label: String): Float = label.sumOf { if (it.code < 0x80) 0.55 else 1.0 }.toFloat()

/*
 * Draws the game board on a Compose Canvas, passing drawing to BoardCanvasDrawer and taps to
 * the cell under them. A palette is built from the current skin, with separate dark and light
 * variants. Two remembered Animatables give a fade-in for the last move and a repeating pulse for
 * the hint, and both are passed to the drawer. drawStone paints one stone as a shadow, a gradient
 * body, and then a highlight or an outline.
 */
package com.example.schedule.ui.lambdas

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.theme.skinAltAccent
import com.example.schedule.ui.theme.skinSpecLocal
import kotlin.math.roundToInt

/**
 * Fifteen column letters, A through O.
 */
val columnLabels = listOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O")

@Composable
fun NusvBoard(
    board: Array<IntArray>,
    lastMove: Pair<Int, Int>?,
    winLine: List<Pair<Int, Int>>,
    winMove: Pair<Int, Int>?,
    turn: Int,
    hint: Pair<Int, Int>?,
    boardSize: Int,
    onCellTap: (Int, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val pal = skinSpecLocal.current
    // Dark skins build the palette entirely from skin colors.
    val colors = if (pal.dark) {
        NusvPalette(
            lerp(pal.bgMid, pal.surface, 0.35f), lerp(pal.surface, pal.surfaceVariant, 0.45f),
            pal.textPrimary.copy(alpha = 0.5f), pal.textPrimary, pal.primary, pal.primary
        )
    } else {
        // Light skins blend fixed light base colors toward the skin accent.
        NusvPalette(
            lerp(Color(0xFFF7EEDB), pal.accentTitle, 0.42f), lerp(Color(0xFFEBDFC2), pal.accentTitle, 0.55f),
            pal.textPrimary.copy(alpha = 0.6f), pal.textPrimary, pal.secondary, pal.secondary
        )
    }
    val lastMoveAlpha = remember { Animatable(1f) }
    // Array hashCode is identity-based, so this restarts only when a new board array arrives or
    // lastMove changes, not when the same array is mutated.
    LaunchedEffect(board.hashCode(), lastMove) {
        if (lastMove != null) {
            // Drops to 0.2 and then rises linearly back to 1 over 180 ms.
            lastMoveAlpha.snapTo(0.2f)
            lastMoveAlpha.animateTo(1f, tween(180, easing = LinearEasing))
        }
    }
    val hintPulse = remember { Animatable(0f) }
    // A change of hint cancels the previous coroutine, which ends its endless loop; on null the
    // value stays where it stopped.
    LaunchedEffect(hint) {
        if (hint != null) {
            hintPulse.snapTo(0f)
            // Sawtooth cycle from 0 to 1 over 800 ms, then a snap back to 0.
            while (true) { hintPulse.animateTo(1f, tween(800, easing = LinearEasing)); hintPulse.snapTo(0f) }
        }
    }
    Canvas(
        modifier = modifier
            .size(boardSize.dp)
            .pointerInput(board, onCellTap) {
                detectTapGestures(onTap = { tap ->
                    // The grid leaves one cell of space around it; a tap maps to the nearest point,
                    // and taps outside the grid are dropped.
                    val cellSize = size.width.toFloat() / (board.size + 1)
                    val x = (tap.x - cellSize) / cellSize
                    val y = (tap.y - cellSize) / cellSize
                    val col = x.roundToInt()
                    val row = y.roundToInt()
                    if (row in board.indices && col in board.indices) onCellTap(row, col)
                })
            },
        onDraw = BoardCanvasDrawer(
            board, colors, lastMove, lastMoveAlpha, winLine, winMove, hint, turn, hintPulse,
        ),
    )
}

fun drawStone(
    scope: DrawScope, c: Offset, r: Float, black: Boolean, alpha: Float, inactive: Boolean,
) {
    // alpha scales the size as well as the opacity: with r=40, alpha 1 gives rr 16.8 and alpha 0.2
    // gives 3.36.
    val rr = r * 0.42f * alpha
    // Skips drawing when the scaled radius is zero or negative.
    if (rr <= 0f) return
    // Inactive stones dim every layer to 45% opacity.
    val a = if (inactive) 0.45f else 1f
    // The shadow is offset down and right by a fraction of r.
    scope.drawCircle(
        color = Color.Black.copy(alpha = 0.25f * a), radius = rr,
        center = c + Offset(0.03f * r, 0.04f * r),
    )
    // For both colors, the gradient centre sits up and left of the stone's centre to suggest light
    // from that side.
    if (black) {
        scope.drawCircle(
            brush = Brush.radialGradient(listOf(Color(0xFF5A5A5A), Color(0xFF141414)), c - Offset(0.35f * rr, 0.35f * rr), rr * 1.4f),
            radius = rr, center = c, alpha = a,
        )
        scope.drawCircle(
            color = Color.White.copy(alpha = 0.18f * a), radius = rr * 0.42f,
            center = c - Offset(0.32f * rr, 0.32f * rr),
        )
    } else {
        scope.drawCircle(
            brush = Brush.radialGradient(listOf(Color.White, Color(0xFFCFCFCF)), c - Offset(0.35f * rr, 0.35f * rr), rr * 1.4f),
            radius = rr, center = c, alpha = a,
        )
        // The white stone gets a thin gray rim, 3.5% of r wide.
        scope.drawCircle(
            color = Color(0xFF9A9A9A).copy(alpha = 0.5f * a),
            radius = rr, center = c, style = Stroke(width = r * 0.035f),
        )
    }
}

/**
 * Passes straight through to skinAltAccent.
 */
@Composable
fun nusvAccentColor(): Color = skinAltAccent()

/*
 * Draws one of five canvases chosen by kind: a rotated banded overlay, a pulsing halo around a
 * body and core, a rotated multi-stop gradient, a partial fill with a sheen and a bead, or a base
 * fill scattered with grain dots. Kinds 0 to 3 read a State payload while drawing, so each
 * invocation uses the value current at that moment. The grain kind reads a list of NavGrainSpec
 * instead. Each branch casts both payload and argument to the types it needs, so the constructor
 * used must agree with kind.
 */
package com.example.schedule.navigation

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.OffsetKt
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.SizeKt
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Draw lambdas for the navigation bar and related canvases; kind selects what is drawn.
class NavBarDrawLambda : Function1<Any?, Any?> {
    /**
     * Colors are kept as raw Long values; branches either wrap them in Color or pass them to
     * Color.c together with an alpha.
     */
    val primaryColor: Long
    val secondaryColor: Long
    /**
     * Holds a State for kinds 0 to 3 and a NavGrainSpec list for the grain branch; a payload that
     * does not match kind fails with ClassCastException when drawn.
     */
    val payload: Any?
    val kind: Int

    constructor(primaryColor: Long, secondaryColor: Long, payload: State<*>, kind: Int) {
        this.kind = kind
        this.primaryColor = primaryColor
        this.secondaryColor = secondaryColor
        this.payload = payload
    }

    constructor(
        payload: InfiniteTransition.TransitionAnimationState<*, *>, primaryColor: Long, secondaryColor: Long, kind: Int,
    ) {
        this.kind = kind
        this.payload = payload
        this.primaryColor = primaryColor
        this.secondaryColor = secondaryColor
    }

    /**
     * Always sets kind to 4, which no numbered branch matches, so instances built this way always
     * take the grain branch.
     */
    constructor(
        primaryColor: Long, payload: List<NavGrainSpec>, secondaryColor: Long,
    ) {
        kind = 4
        this.primaryColor = primaryColor
        this.payload = payload
        this.secondaryColor = secondaryColor
    }

    /**
     * p1 must be a DrawScope in every branch, and the result is always Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val rotation = payload as State<*>
                val scope = p1 as DrawScope
                val widthTerm = androidx.glance.appwidget.a_2.D(scope, Size.e(scope.e()))
                val height = Size.b(scope.e())
                // diag is half the square root of Size.b squared plus widthTerm, and becomes the
                // size argument of k1; for example, Size.b 6 and widthTerm 64 give sqrt(100) / 2 =
                // 5.
                val diag = kotlin.math.sqrt(Size.b(scope.e()) * height + widthTerm) / 2f
                val shimmerSweep = (rotation.value as Number).toFloat()
                val pivot = scope.M1()
                // Rotate around the center by the state's value, then draw faint color stops
                // that alternate with transparent ones.
                val drawContext = scope.H1()
                // previousSize is read before save(), so the finally step receives the value from
                // before the rotation.
                val previousSize = drawContext.e()
                drawContext.a().save()
                try {
                    // The rotation and drawing sit inside try, so the finally step runs even if
                    // drawing throws.
                    drawContext.a.e(shimmerSweep, pivot)
                    // The three secondaryColor bands peak at 0.1, 0.5 and 0.9 with alphas 0.38,
                    // 0.24 and 0.34, and each fades to clear at the neighbouring primaryColor
                    // stop.
                    val stops = arrayOf(
                        Pair(0.0f, Color(Color.c(primaryColor, 0.0f))),
                        Pair(0.1f, Color(Color.c(secondaryColor, 0.38f))),
                        Pair(0.28f, Color(Color.c(primaryColor, 0.0f))),
                        Pair(0.5f, Color(Color.c(secondaryColor, 0.24f))),
                        Pair(0.72f, Color(Color.c(primaryColor, 0.0f))),
                        Pair(0.9f, Color(Color.c(secondaryColor, 0.34f))),
                        Pair(1.0f, Color(Color.c(primaryColor, 0.0f))),
                    )
                    DrawScope.k1(scope, Brush.Companion.i(stops, 9205357640488583168L), diag, 0L, 0.0f, null, 18, 60)
                } finally {
                    androidx.activity.a_2.B(drawContext, previousSize)
                }
            }

            1 -> {
                val breathePhase = payload as State<*>
                val scope = p1 as DrawScope
                // Soft outer halo: wide, faint rings, drawn only while the pulse is visible.
                val breathePulse = (breathePhase.value as Number).toFloat()
                // At or below 0.01 only the halo is skipped; the body and core are still drawn,
                // with the core then almost clear and almost zero in size.
                if (breathePulse > 0.01f) {
                    // Each factor s raises the ring's size argument and lowers its alpha: at pulse
                    // 1 the 2.6, 1.8 and 1.2 rings get alphas of about 0.07, 0.10 and 0.15, so the
                    // widest ring is the faintest.
                    listOf(2.6f, 1.8f, 1.2f).forEach { s ->
                        DrawScope.d0(
                            scope,
                            Color.c(primaryColor, breathePulse * 0.18f / s),
                            Size.d(scope.e()) / 2f * s, 0L, 0.0f, null, 0, 124,
                        )
                    }
                }
                // Solid body.
                DrawScope.d0(scope, secondaryColor, 0.0f, 0L, 0.0f, null, 0, 126)
                // A bright core that swells with the breath.
                val coreColor = Color.c(primaryColor, breathePulse)
                val halfMin = Size.d(scope.e()) / 2f
                // The core is drawn after the body so it lies on top; for example, pulse 0.5 with
                // halfMin 40 gives size 20 at alpha 0.5.
                DrawScope.d0(scope, coreColor, breathePulse * halfMin, 0L, 0.0f, null, 0, 124)
            }

            2 -> {
                // auroraShift is the rotation in degrees; the gradient turns around the center.
                val auroraShift = payload as State<*>
                val scope = p1 as DrawScope
                val drawContext = scope.H1()
                val previousSize = drawContext.e()
                drawContext.a().save()
                try {
                    val transform = drawContext.a
                    // The pivot comes from transform.c(), and the angle is re-read from the state
                    // on every call.
                    transform.e((auroraShift.value as Number).toFloat(), transform.c())
                    // The color list starts and ends with primaryColor, so the two ends of the
                    // brush match.
                    DrawScope.k1(
                        scope,
                        Brush.Companion.h(
                            listOf(
                                Color(primaryColor),
                                Color(secondaryColor),
                                Color(primaryColor),
                                Color(secondaryColor),
                                Color(primaryColor),
                            ), 9205357640488583168L,
                        ),
                        Size.c(scope.e()) * 1.15f,
                        OffsetKt.a(Size.e(scope.e()) * 0.3f, Size.b(scope.e()) * 1.6f),
                        0.55f, null, 0, 112,
                    )
                } finally {
                    androidx.activity.a_2.B(drawContext, previousSize)
                }
            }

            3 -> {
                // pct is the fill fraction; the fill covers that share of the width.
                val pct = payload as State<*>
                val scope = p1 as DrawScope
                val maxW = Size.e(scope.e())
                // pct is not clamped: 0.25 of maxW 200 gives 50, and values above 1 give a width
                // past maxW.
                val progressWidth = (pct.value as Number).toFloat() * maxW
                // A fill of 1 or less draws nothing at all, not even the bead.
                if (progressWidth > 1f) {
                    // The brush is built from maxW rather than progressWidth, so it stays the same
                    // as pct changes.
                    DrawScope.c1(
                        scope,
                        Brush.Companion.a(listOf(Color(primaryColor), Color(secondaryColor)), Size.e(scope.e()), 8),
                        0L, SizeKt.a(progressWidth, Size.b(scope.e())), 0.0f, null, null, 122,
                    )
                    // highlight is the fixed Color.d, used at alpha 0.38 for the sheen and 0.6 for
                    // the bead, which sits at x = progressWidth and halfway down Size.b.
                    val highlight = Color.d
                    // A brighter sheen over the upper part of the fill.
                    DrawScope.N(
                        scope, Color.c(highlight, 0.38f), 0L,
                        SizeKt.a(progressWidth, Size.b(scope.e()) * 0.42f), 0.0f, null, null, 122,
                    )
                    // A bright bead at the fill's leading edge.
                    DrawScope.d0(
                        scope, Color.c(highlight, 0.6f), scope.F1(2.5f),
                        OffsetKt.a(progressWidth, Size.b(scope.e()) / 2f), 0.0f, null, 0, 120,
                    )
                }
            }

            else -> {
                // The cast is unchecked, so a list holding other element types fails only when an
                // element is read.
                @Suppress("UNCHECKED_CAST")
                val items = payload as Iterable<NavGrainSpec>
                // The base fill is drawn first so the dots land on top, and an empty list leaves
                // only the base. With Size.e 200 and Size.b 100, a dot with u 0.5 and v 0.25 is
                // placed at (100, 25).
                val scope = p1 as DrawScope
                // Fill the whole area with the base color.
                DrawScope.N(scope, primaryColor, 0L, 0L, 0.0f, null, null, 126)
                // Scatter the grain dots at their relative positions.
                items.forEach { g ->
                    DrawScope.d0(
                        scope,
                        Color.c(secondaryColor, g.alpha),
                        scope.F1(g.radius),
                        OffsetKt.a(Size.e(scope.e()) * g.u, Size.b(scope.e()) * g.v),
                        0.0f, null, 0, 120,
                    )
                }
            }
        }
        // Unit is returned for every kind.
        return Unit
    }

}

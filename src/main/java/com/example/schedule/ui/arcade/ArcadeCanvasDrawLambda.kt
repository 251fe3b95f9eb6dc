/*
 * Canvas draw callback: reading frameState ties each draw to the frame counter, so bumping it
 * redraws. The game manager's engine then paints into the DrawScope, and nothing is drawn while
 * the engine is null.
 */
package com.example.schedule.ui.arcade

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Canvas draw callback that renders the current arcade engine.
 */
internal class ArcadeCanvasDrawLambda(
    private val viewModel: ArcadeViewModel,
    frameState: MutableState<Int>,
) : Function1<Any?, Any?> {
    private val frameState: State<Int> = frameState

    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as DrawScope
        frameState.value // 订阅刷新信号
        viewModel.gameManager.engine?.draw(drawScope)
        return Unit
    }
}

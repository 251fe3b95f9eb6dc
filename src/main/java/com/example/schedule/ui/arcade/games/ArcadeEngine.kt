/*
 * Declares the contract a game runs under: repeated update calls advance it, draw renders a frame,
 * and saveState and loadState carry its state as a String.
 */
package com.example.schedule.ui.arcade.games

import androidx.compose.ui.graphics.drawscope.DrawScope

import com.example.schedule.ui.arcade.ArcadeInput

interface ArcadeEngine {
    val title: String
    val score: Int

    /** Advances the game by one step using the given inputs. */
    fun update(dt: Float, primaryInput: ArcadeInput, secondaryInput: ArcadeInput)

    /** Renders the current game frame. */
    fun draw(drawScope: DrawScope)

    fun isOver(): Boolean

    fun saveState(): String

    fun loadState(data: String)

}

/*
 * Initializes and then immediately releases the game manager's arcade engine, in that order.
 */
package com.example.schedule.ui.emu

import com.example.schedule.ui.arcade.ArcadeViewModel

// 依次调用引擎的 init() 与 release()
fun warmUpArcadeEngine(model: ArcadeViewModel) {
    model.gameManager.engine.init()
    model.gameManager.engine.release()
}

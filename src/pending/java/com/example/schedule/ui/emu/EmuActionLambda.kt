/*
 * Packs three unrelated callbacks into one function-object class. The kind fixed at construction
 * decides how payload, stateHolder and the single argument are cast and used. A caller must pair
 * each kind with matching payload, holder and argument types, or invoke fails with
 * ClassCastException.
 */
package com.example.schedule.ui.emu

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.example.schedule.ui.arcade.ArcadeViewModel
import com.example.schedule.ui.arcade.NesLibEntry
import com.example.schedule.util.Haptics

/** 按 kind 分派：0 更新按名计数，1 发送消息，其余创建位图内容并写入状态。 */
internal class EmuActionLambda : (Any?) -> Any?
 {
    /**
     * 0 and 1 select their own branches, and every other value falls through to the bitmap branch.
     */
    private val kind: Int
    private val payload: Any
    private val stateHolder: Any
    constructor(payload: Any, kind: Int, stateHolder: Any) {
        this.payload = payload
        this.stateHolder = stateHolder
        this.kind = kind
    }

    override fun invoke(arg0: Any?): Any? {
        when (kind) {
            0 -> {
                // Uses the entry's first component as the map key.
                val (name) = this.payload as NesLibEntry
                val countByName = this.stateHolder as MutableState<Map<String, Int>>
                val count = arg0 as Int
                val countNext = countByName.value
                // Builds a new map with the key set to count, replacing any earlier count for that
                // name, and assigns it, so the state receives a new value rather than an in-place
                // change. For example, {a=1} with (b, 3) becomes {a=1, b=3}.
                countByName.value = countNext + (name to count)
                return Unit }
            1 -> {
                val sendMessage = this.payload as ArcadeViewModel
                val path = this.stateHolder as String
                val msg = arg0 as String
                Haptics.tapLight()
                // The current player is read from the view model's game manager at call time, not
                // at construction.
                sendMessage.sendMessage(path, sendMessage.gameManager.currentPlayer(), msg)
                return Unit }
            else -> {
                val nesScreenBitmap = this.payload as Bitmap
                val bitmapContent = this.stateHolder as MutableState<Any?>
                val ctx = arg0 as Context
                // The created content is both stored in the state and returned to the caller.
                val nesNativeScreenBitmapContent = nesNativeScreenBitmapContent(ctx = ctx, nesScreenBitmap = nesScreenBitmap)
                bitmapContent.value = nesNativeScreenBitmapContent
                return nesNativeScreenBitmapContent } }
    }
}

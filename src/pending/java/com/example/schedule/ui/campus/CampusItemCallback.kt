/*
 * Acts as a per-item callback whose one argument means something different in each mode. It can be
 * a string shared with a crash row, a picked string that is written into a text state and then
 * hides the picker, or an image index paired with the post's images to open a preview.
 */
package com.example.schedule.ui.campus

import android.content.Context
import androidx.compose.runtime.MutableState
import com.example.schedule.data.campus.CampusCrashRow
import com.example.schedule.data.campus.CampusPost

class CampusItemCallback(
    private val holder: Any?,
    private val mode: Int,
    private val extra: Any?,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                shareCrashLog(holder as Context, extra as CampusCrashRow, it as String)
            }
            1 -> {
                val textState = holder as MutableState<String>
                val showState = extra as MutableState<Boolean>
                textState.value = it as String
                showState.value = false
            }
            else -> {
                val post = holder as CampusPost
                val previewState = extra as MutableState<Any?>
                // An index of 2 yields Pair(post.images, 2), so the preview gets the whole list
                // and its starting position.
                previewState.value = Pair(post.images, it as Int)
            }
        }
    }
}

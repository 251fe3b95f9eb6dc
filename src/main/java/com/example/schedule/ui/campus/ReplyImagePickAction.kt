/*
 * A callback taking an index that replaces the shared state with this comment's image list paired
 * with that index.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.MutableState
import com.example.schedule.data.campus.CampusComment

internal class ReplyImagePickAction(
    private val comment: CampusComment,
    private val repliesState: MutableState<Pair<List<String>, Int>?>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        repliesState.value = comment.images to index
    }
}

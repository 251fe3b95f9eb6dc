/*
 * Renders one root comment row in a lazy list. The comment at the given index is drawn by
 * CampusCommentItem with the post's author passed along. Its name-click and reply-toggle callbacks
 * are built from the shared selected and expanded states.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.data.campus.CampusComment
import com.example.schedule.data.campus.CampusPost

class CampusCommentSheetRowLambda(
    val comments: List<CampusComment>,
    val post: CampusPost,
    val selectedState: MutableState<Any?>,
    val expandedState: MutableState<Any?>
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within comments, or get throws.
        val comment: CampusComment = comments.get(index)
        // The reply-toggle callback is remembered per comment, so it is rebuilt when the row shows
        // a different comment; the name callback is remembered once, with no key.
        com.example.schedule.ui.campus.CampusCommentItem(
            comment = comment,
            isRoot = true,
            postAuthor = post.author,
            onClickName = remember { CampusCommentNameLambda(selectedState) },
            onToggleReplies = remember(comment) { CampusCommentRepliesLambda(comment, expandedState) },
            modifier = Modifier.fillMaxWidth().padding(16.dp, 8.dp)
        )
    }
}

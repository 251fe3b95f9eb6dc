/*
 * Renders one comment row in a lazy list: the comment itself, then its replies, indented below it.
 * Replies are picked from the full comment list, not only from the list being shown. Past the
 * first two, replies stay hidden until a tap on the expand label flips a per-comment flag that
 * this row remembers. Every comment drawn gets callbacks built from the two shared states passed
 * in, so a tap on any row writes to state held outside this class.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.campus.CampusComment
import com.example.schedule.data.campus.CampusPost
import com.example.schedule.ui.components.noRippleClickable

internal class CommentRowContent(
    private val items: List<CampusComment>,
    private val post: CampusPost,
    private val allComments: List<CampusComment>,
    private val expandedState: MutableState<String>,
    private val replyState: MutableState<Pair<List<String>, Int>?>,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index comes from the lazy list and must be valid for items; allComments is a
        // separate list that is only used to find replies.
        val comment = items[index]
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The top-level comment is drawn with isSubReply false, which sets it apart from
                // the indented replies drawn below.
                CampusCommentItem(comment, isSubReply = false, topicAuthor = post.author,
                    onReplyName = NameSelectAction(expandedState),
                    onReplyPreview = ReplyImagePickAction(comment, replyState))
                // Replies addressed to this comment's author
                val replies = allComments.filter { it.replyTo == comment.author }
                // Keyed on comment.id, so if this slot later shows a different comment the flag
                // starts false again instead of carrying over.
                val expandedReplies = remember(comment.id) { mutableStateOf(false) }
                // Nothing more is drawn when no reply matches. Matching is by author, not by
                // comment id, so a reply appears under every comment that author wrote.
                if (replies.isNotEmpty()) {
                    Spacer(Modifier.height(6.dp))
                    // The 44dp start padding indents replies under the parent; the expand label
                    // below uses the same indent so the two line up.
                    Column(
                        modifier = Modifier.padding(start = 44.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Example: with 5 replies and the flag false, only the first 2 are drawn;
                        // after the flag turns true, all 5 are drawn.
                        val colDisplay = if (expandedReplies.value) replies else replies.take(2)
                        for (r in colDisplay) {
                            CampusCommentItem(
                                r,
                                isSubReply = true,
                                topicAuthor = post.author,
                                onReplyName = NameSelectAction(expandedState),
                                onReplyPreview = ReplyImagePickAction(r, replyState)
                            )
                        }
                    }

                    // The label shows only when something is hidden, meaning 3 or more replies and
                    // the flag still false; with exactly 2 it never appears, and nothing here
                    // collapses the list again.
                    if (replies.size > 2 && !expandedReplies.value) {
                        Text("展开更多回复 ⌄",
                            modifier = Modifier.padding(start = 44.dp, top = 6.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .noRippleClickable(ExpandRepliesAction(expandedReplies))
                                .padding(horizontal = 6.dp, vertical = 3.dp),
                            color = MaterialTheme.colorScheme.primary, fontSize = 12.sp, fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
    }
}

/*
 * One callable class serves three screens by packing different captures into shared fields, with
 * kind recording which constructor filled them. Kinds 0 and 1 receive a LazyListScope and add
 * indexed, keyed item blocks: kind 0 adds the crash rows of the audit screen, and kind 1 adds
 * comments followed by replies. Kind 2 receives an image Uri and starts a coroutine that handles
 * the picked image. Each branch casts the generic fields back to the types its constructor stored,
 * so every field must be read only in the branch that matches kind.
 */
package com.example.schedule.ui.campus

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.example.schedule.data.campus.CampusPost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * kind 0: crash list of the audit screen; kind 1: comment and reply lists of the comment sheet;
 * kind 2: handles an image picked for a new post.
 */
class CampusScreenLambda2 : (Any?) -> Unit {
    /**
     * Field meaning depends on kind. For example, model is the view model for kind 0, the reply
     * list for kind 1 and the uploading flag for kind 2.
     */
    val kind: Int
    val items: Any
    val model: Any
    val context: Any
    val secondary: Any
    val name: Any
    val pickedState: MutableState<*>

    /**
     * Kind 0 stores the state handle in secondary and the admin password in name.
     */
    constructor(
        items: List<*>,
        model: CampusViewModel,
        context: Context,
        state: State<*>,
        adminPass: String,
        pickedState: MutableState<*>,
    ) {
        this.kind = 0
        this.items = items
        this.model = model
        this.context = context
        this.secondary = state
        this.name = adminPass
        this.pickedState = pickedState
    }

    /**
     * Kind 1 stores the busy-id holder in pickedState and the reply-target holder in name, which
     * is the reverse of what the field names suggest.
     */
    constructor(
        items: List<*>,
        replies: List<*>,
        post: CampusPost,
        liked: List<*>,
        busyId: MutableState<*>,
        targetState: MutableState<*>,
    ) {
        this.kind = 1
        this.items = items
        this.model = replies
        this.context = post
        this.secondary = liked
        this.pickedState = busyId
        this.name = targetState
    }

    /**
     * Kind 2 keeps the coroutine scope in items, so the picked-image handling runs in the caller's
     * scope.
     */
    constructor(
        scope: CoroutineScope,
        pickedState: MutableState<*>,
        context: Context,
        uploading: MutableState<*>,
        errorMsg: MutableState<*>,
        addError: MutableState<*>,
    ) {
        this.kind = 2
        this.items = scope
        this.pickedState = pickedState
        this.context = context
        this.model = uploading
        this.secondary = errorMsg
        this.name = addError
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val items = this.items as List<*>
                val model = this.model as CampusViewModel
                val context = this.context as Context
                val handle = this.secondary as State<*>
                val adminPass = this.name as String
                val pickedState = this.pickedState
                val lazyColumn = p1 as LazyListScope
                // Crash rows are keyed by id, so a row keeps its composition state when rows
                // before it are removed.
                val keyFunction = CampusItemKeyFunction(0)
                val size = items.size
                val keys =
                    `CampusAuditScreenKt$CampusAuditScreen$13$1$invoke$lambda$16$lambda$15$lambda$14$$inlined$itemsIndexed$default$1`(
                        keyFunction,
                        items,
                    )
                val contentTypes =
                    `CampusAuditScreenKt$CampusAuditScreen$13$1$invoke$lambda$16$lambda$15$lambda$14$$inlined$itemsIndexed$default$2`(
                        items,
                    )
                val itemContent =
                    `CampusAuditScreenKt$CampusAuditScreen$13$1$invoke$lambda$16$lambda$15$lambda$14$$inlined$itemsIndexed$default$3`(
                        items,
                        model,
                        context,
                        handle,
                        adminPass,
                        pickedState,
                    )
                // Every row's content receives the view model, context, admin password and picked
                // state, which lets it act on its own crash.
                lazyColumn.items(size, keys, contentTypes, composableLambdaInstance(-1091073711, true, itemContent))
            }
            1 -> {
                val comments = this.items as List<*>
                val replies = this.model as List<*>
                val post = this.context as CampusPost
                val liked = this.secondary as List<*>
                val busyId = this.pickedState
                val targetState = this.name as MutableState<*>
                val lazyColumn2 = p1 as LazyListScope
                // The empty placeholder is added as well as the two blocks below, which then
                // contribute zero items when both lists are empty.
                if (comments.isEmpty() && replies.isEmpty()) {
                    lazyColumn2.item(key = "empty", content = `ComposableSingletons$CampusCommentSheetKt`.emptyItem)
                }
                // Comments and replies are keyed by comment id in separate blocks, using key kinds
                // 2 and 3.
                val commentKeyFunction = CampusItemKeyFunction(2)
                val commentCount = comments.size
                val commentKeys =
                    `CampusCommentSheetKt$CampusCommentSheet$1$invoke$lambda$36$lambda$22$lambda$21$$inlined$itemsIndexed$default$1`(
                        commentKeyFunction,
                        comments,
                    )
                val commentTypes =
                    `CampusCommentSheetKt$CampusCommentSheet$1$invoke$lambda$36$lambda$22$lambda$21$$inlined$itemsIndexed$default$2`(
                        comments,
                    )
                // Only comment rows receive the liked list, and reply rows are built without it.
                val commentContent =
                    `CampusCommentSheetKt$CampusCommentSheet$1$invoke$lambda$36$lambda$22$lambda$21$$inlined$itemsIndexed$default$3`(
                        comments,
                        post,
                        liked,
                        busyId,
                        targetState,
                    )
                lazyColumn2.items(
                    commentCount,
                    commentKeys,
                    commentTypes,
                    composableLambdaInstance(-1091073711, true, commentContent),
                )
                val replyKeyFunction = CampusItemKeyFunction(3)
                val replyCount = replies.size
                val replyKeys =
                    `CampusCommentSheetKt$CampusCommentSheet$1$invoke$lambda$36$lambda$22$lambda$21$$inlined$itemsIndexed$default$4`(
                        replyKeyFunction,
                        replies,
                    )
                val replyTypes =
                    `CampusCommentSheetKt$CampusCommentSheet$1$invoke$lambda$36$lambda$22$lambda$21$$inlined$itemsIndexed$default$5`(
                        replies,
                    )
                val replyContent =
                    `CampusCommentSheetKt$CampusCommentSheet$1$invoke$lambda$36$lambda$22$lambda$21$$inlined$itemsIndexed$default$6`(
                        replies,
                        post,
                        busyId,
                        targetState,
                    )
                // Replies always come after all comments in the list order.
                lazyColumn2.items(
                    replyCount,
                    replyKeys,
                    replyTypes,
                    composableLambdaInstance(-1091073711, true, replyContent),
                )
            }
            else -> {
                val scope = this.items as CoroutineScope
                val context2 = this.context as Context
                val uploading = this.model as MutableState<*>
                val errorMsg = this.secondary as MutableState<*>
                val addError = this.name as MutableState<*>
                // A null Uri adds nothing and starts nothing.
                val uri = p1 as Uri?
                if (uri != null) {
                    val pickedState2 = this.pickedState
                    // At most three images can be attached
                    if ((pickedState2.value as List<*>).size < 3) {
                        scope.launch(
                            block = `CampusScreenKt$PublishDialog$pickImage$1$1$1`(
                                context2,
                                uri,
                                uploading,
                                errorMsg,
                                pickedState2,
                                addError,
                                null,
                            ),
                        )
                    }
                }
            }
        }
    }
}

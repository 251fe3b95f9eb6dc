/*
 * Wraps several friend-screen click actions in one no-argument function object, choosing the
 * behavior by an integer kind and casting the two untyped values to what that kind expects. Each
 * branch except the fallback first gives light haptic feedback, then deletes a friend and pops
 * back, submits trimmed input, copies a share code, opens a friend's detail route, or stores a
 * friend id in state.
 */
package com.example.schedule.ui.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.example.schedule.data.db.SharedScheduleEntity
import com.example.schedule.util.Haptics

/**
 * 合并的lambda类.
 * @param kind 区分具体目标相似的lambda类型
 * @param payload 第一个参数对象
 * @param arg 第二个参数对象
 */
class FriendActionLambda(
    private val payload: Any,
    private val kind: Int,
    private val arg: Any,
) : () -> Unit {
    /** 点击后跳转到好友详情. */
    constructor(nav: NavController, friend: SharedScheduleEntity) : this(
        friend,
        kind = 3,
        nav,
    )

    /**
     * The casts are checked only when invoke runs, so a payload or arg that doesn't fit the kind
     * throws ClassCastException on click, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                payload as FriendDetailViewModel
                arg as NavController
                Haptics.tapLight()
                // popBackStack is passed as the callback, so navigating back happens only if and
                // when delete calls it.
                payload.delete { arg.popBackStack() }
            }
            1 -> {
                val onSubmit = payload as (String) -> Unit
                val input = arg as MutableState<String>
                Haptics.tapLight()
                // Input is trimmed before submission, so "  ab " reaches the callback as "ab".
                onSubmit(input.value.trim())
            }
            2 -> {
                payload as Context
                arg as String
                Haptics.tapLight()
                val clipboard = payload.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("schedule_share_code", arg))
                Toast.makeText(payload, "分享码已复制，微信粘贴发给对方即可", Toast.LENGTH_SHORT).show()
            }
            3 -> {
                payload as SharedScheduleEntity
                arg as NavController
                Haptics.tapLight()
                // The route is built from the friend's id, so id 7 gives "friend/7".
                arg.navigate("friend/${payload.id}")
            }
            else -> {
                // Any kind other than 0–3 lands here and writes the friend's id into the state
                // holder without haptic feedback.
                payload as SharedScheduleEntity
                arg as MutableState<Any?>
                arg.value = payload.id
            }
        }
    }
}

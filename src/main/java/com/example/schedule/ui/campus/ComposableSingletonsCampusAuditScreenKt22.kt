/*
 * Holds a lazy-list item that shows UserListNotice with a message that the user list is being
 * fetched.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCampusAuditScreenKt22 {
    @JvmField
    val `lambda-22`: @Composable LazyItemScope.() -> Unit =
        {
            UserListNotice("⏳ 正在拉取名单…")
        }
}

/*
 * Serves as a one-argument callback for two import paths in the share flow, chosen by which public
 * constructor built it. With a coroutine scope (kind 0) the argument is an optional image Uri and
 * a gallery import is launched. With a loading flag (kind 1) the argument is a string, the flag is
 * cleared and the view model adds a friend, reporting by toast.
 */
package com.example.schedule.ui.share

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 分享分支共用的导入输入回调
class ShareImportHandler private constructor(
    private val holder: Any,
    private val kind: Int,
    private val viewModel: ShareViewModel,
    private val context: Context,
    private val code: String,
) : (Any?) -> Unit {
    /**
     * In the loading-flag form, invoke must receive a String.
     */
    constructor(loading: MutableState<Boolean>, viewModel: ShareViewModel, code: String, context: Context) : this(
        loading,
        kind = 1,
        viewModel = viewModel,
        context = context,
        code = code,
    )

    /**
     * In the scope form, invoke must receive a Uri or null.
     */
    constructor(scope: CoroutineScope, context: Context, viewModel: ShareViewModel, code: String) : this(
        scope,
        kind = 0,
        viewModel = viewModel,
        context = context,
        code = code,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(uriAny: Any?) {
        when (kind) {
            0 -> {
                holder as CoroutineScope
                // A null Uri launches nothing.
                uriAny as Uri?
                if (uriAny != null) {
                    holder.launch { GalleryImportTask(context, uriAny, viewModel, code).run() }
                }
            }
            else -> {
                holder as MutableState<Boolean>
                uriAny as String
                // The flag is cleared before the add request starts, not when it finishes.
                holder.value = false
                viewModel.addFriend(uriAny, code, ToastMessageHandler(context))
            }
        }
    }
}

/*
 * A function object whose behaviour is picked by kind. The three values captured at construction
 * in first, second and third are cast to that kind's types, and the call argument supplies the
 * last one. Kind 0 reacts to whether an attachment download could start, and kind 1 builds a
 * configured WebView for a URL. Kind 2 emits a row of notice-source tabs into a lazy list, and
 * kind 3 and every other kind emit one cell per source. The casts are unchecked, so pairing a kind
 * with values of other types fails with ClassCastException when invoked.
 */
package com.example.schedule.ui.notice

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.NoticeAttachment
import com.example.schedule.data.notice.NoticeSource
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.util.Haptics

class NoticeActionHandler2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kind 1 returns the new WebView that apply yields, while the other branches end in show
        // or items and so return Unit.
        return when (kind) {
            0 -> {
                val attachment = first as NoticeAttachment
                val context = second as Context
                val attachmentDownloading = third as MutableState<Set<String>>
                // True adds the attachment name to the set held in third, gives a light haptic tap
                // and shows a long toast naming the file; false only shows a short toast.
                val downloaded = p1 as Boolean
                if (downloaded) {
                    // A new set is assigned instead of changing the old one, since a MutableState
                    // only sees assignments; a name already in the set yields an equal set.
                    attachmentDownloading.value = attachmentDownloading.value + attachment.name
                    Haptics.tapLight()
                    Toast.makeText(
                        context,
                        "已开始下载「${attachment.name}」，完成后见系统通知或「下载」目录",
                        Toast.LENGTH_LONG,
                    ).show()
                } else {
                    Toast.makeText(context, "下载服务不可用", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val url = first as String
                val progressState = second as MutableIntState
                val webViewState = third as MutableState<WebView?>
                val context = p1 as Context
                // Each call creates a fresh WebView with JavaScript, DOM storage, wide viewport
                // and pinch zoom turned on, and the on-screen zoom buttons hidden.
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true
                    settings.setSupportZoom(true)
                    settings.builtInZoomControls = true
                    settings.displayZoomControls = false
                    // A plain WebViewClient keeps followed links loading inside this view rather
                    // than handing them to another app.
                    webViewClient = WebViewClient()
                    webChromeClient = object : WebChromeClient() {
                        override fun onProgressChanged(view: WebView?, newProgress: Int) {
                            // Progress arrives in the range 0 to 100 and is copied into the int
                            // state on every change.
                            progressState.intValue = newProgress
                        }
                    }
                    loadUrl(url)
                    // The view is stored after loadUrl is called, so any reader of webViewState
                    // gets a view that is already loading url.
                    webViewState.value = this
                }
            }
            2 -> {
                val src = first as NoticeSource
                val rs = second as RedesignSkin
                val pick = third as (NoticeSource) -> Unit
                val scope = p1 as LazyListScope
                // entries follows declaration order, so the tabs appear in the order the enum
                // declares its sources.
                val list = NoticeSource.entries.toList()
                // Tapping any tab, including the current one, passes that tab's source to pick.
                scope.items(list) { source ->
                    Box(
                        Modifier
                            .fillMaxSize()
                            .clickable { pick(source) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = source.label,
                            fontSize = 8.sp,
                            fontWeight = if (source == src) FontWeight.SemiBold else FontWeight.SemiBold,
                            lineHeight = 8.sp,
                            color = if (source == src) rs.text1 else rs.text2,
                            textAlign = TextAlign.Center,
                        )
                        // Only the source equal to src gets a 32 by 2 dp rounded accent bar at the
                        // bottom centre of its cell.
                        if (source == src) {
                            Box(
                                Modifier
                                    .align(Alignment.BottomCenter)
                                    .size(width = 32.dp, height = 2.dp)
                                    .background(rs.accent, CircleShape),
                            )
                        }
                    }
                }
            }
            3 -> {
                val spec = first as SkinSpec
                val vm = second as NoticeViewModel
                val mark = third as State<Set<String>>
                val scope = p1 as LazyListScope
                val list = NoticeSource.entries.toList()
                // Every source gets a NoticeCandyCell, all sharing one spec, one view model and
                // one read-state set.
                scope.items(list) { entity ->
                    NoticeCandyCell(
                        source = entity,
                        spec = spec,
                        viewModel = vm,
                        readState = mark,
                    )
                }
            }
            else -> {
                // Here first holds a NoticeChrome and second a NoticeViewModel, and each source
                // becomes a NoticeDawnRow.
                val src = first as NoticeChrome
                val rs = second as NoticeViewModel
                val pick = third as State<Set<String>>
                val scope = p1 as LazyListScope
                val list = NoticeSource.entries.toList()
                scope.items(list) { entity ->
                    NoticeDawnRow(
                        source = entity,
                        chrome = src,
                        viewModel = rs,
                        readState = pick,
                    )
                }
            }
        }
    }
}

/*
 * Builds the share code from the share state combined with the current nickname. It then renders
 * that code to a QR bitmap on a background dispatcher and publishes the result into qrState.
 */
package com.example.schedule.ui.share

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.example.schedule.util.QrCodeUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MyQrLoader(
    private val buildState: (ShareUiState) -> String,
    private val shareState: com.example.schedule.ui.share.ShareUiState,
    private val nameState: MutableState<String>,
    private val qrState: MutableState<Bitmap?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // 用当前昵称生成分享码，并在后台线程渲染成二维码
        val state = ShareUiState.withMyName(shareState, nameState.value)
        val shareCode: String = this.buildState(state)
        // The bitmap is rendered on Dispatchers.Default. qrState is assigned only after
        // withContext returns.
        qrState.value = withContext(Dispatchers.Default) { QrCodeUtil.generateQrCode(720, shareCode) }
    }
}

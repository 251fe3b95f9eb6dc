/*
 * Renders the create-room card: a title, a hint, a room-number field, and a button that calls
 * createRoom with the field's current text. Whether the button is enabled and what it says come
 * from uiState. It stays disabled until myName is non-blank and while loading is true. The text is
 * passed exactly as typed, even when empty. The hint describes the empty case, but this composable
 * does not check for it.
 */
package com.example.schedule.ui.nusv

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.game.GomoUiState
import com.example.schedule.ui.game.GomoViewModel
import com.example.schedule.ui.theme.SkinSpec

/** 创建房间卡片内容 */
@Composable
internal fun CreateRoomContent(
    spec: SkinSpec,
    model: GomoViewModel,
    textState: MutableState<String>,
    uiState: State<GomoUiState>
) {
Column {
    Text("创建房间", color = spec.textPrimary, fontWeight = FontWeight.Bold, fontSize = 16.sp)
    Text("执黑先行 · 房间号可自定义（留空随机 6 位）", color = spec.textSecondary, fontSize = 12.sp,
        modifier = Modifier.padding(top = 2.dp, bottom = 10.dp))
    // The caller owns textState, so onClick reads whatever text is in the field at the moment of
    // the click.
    OutlinedTextField(
        value = textState.value,
        onValueChange = { textState.value = it },
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text("房间号（可留空）") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        singleLine = true
    )
    Spacer(Modifier.height(10.dp))
    // Identity counts as ready only when myName has a non-whitespace character, so "" and "  "
    // both keep the button disabled.
    val identityReady = uiState.value.myName.isNotBlank()
    // The identity check takes priority over loading: a blank name while loading shows the
    // identity label. A blank room number does not disable this button.
    GlassButton(
        text = if (!identityReady) "身份获取中…" else if (uiState.value.loading) "创建中…" else "创建房间",
        onClick = { model.createRoom(textState.value) },
        enabled = !uiState.value.loading && identityReady,
        accent = true
    )
}
}

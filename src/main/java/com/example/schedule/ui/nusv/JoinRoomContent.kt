/*
 * Renders the join-room card: a title, a hint, a room-number field, and a button that calls
 * joinRoom with the field's text. It mirrors the create card, with one extra rule: the button also
 * needs a non-blank room number. The label and enabled state are read from uiState on every
 * recomposition. The text is passed untrimmed, so " 123 " reaches joinRoom with its spaces.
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

/** 加入房间卡片内容 */
@Composable
internal fun JoinRoomContent(
    spec: SkinSpec,
    model: GomoViewModel,
    textState: MutableState<String>,
    uiState: State<GomoUiState>
) {
Column {
    Text("加入房间", color = spec.textPrimary, fontWeight = FontWeight.Bold, fontSize = 16.sp)
    Text("输入对方的房间号，执白后行", color = spec.textSecondary, fontSize = 12.sp,
        modifier = Modifier.padding(top = 2.dp, bottom = 10.dp))
    OutlinedTextField(
        value = textState.value,
        onValueChange = { textState.value = it },
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text("房间号") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        singleLine = true
    )
    Spacer(Modifier.height(10.dp))
    // A non-blank myName marks the player's identity as available; until then, joining is blocked.
    val identityReady = uiState.value.myName.isNotBlank()
    // All three conditions must hold. For example, with a name set, loading false and the text "
    // ", isNotBlank fails and the button stays disabled. When the identity is not ready, the
    // identity label wins over the loading label.
    GlassButton(
        text = if (!identityReady) "身份获取中…" else if (uiState.value.loading) "加入中…" else "加入房间",
        onClick = { model.joinRoom(textState.value) },
        enabled = !uiState.value.loading && textState.value.isNotBlank() && identityReady,
        accent = true
    )
}
}

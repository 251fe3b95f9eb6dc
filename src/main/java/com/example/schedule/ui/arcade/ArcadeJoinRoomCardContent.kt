/*
 * Renders the join-room card: a title, a fixed subtitle, a single-line room number field and an
 * outlined join button. The field edits the caller-owned inputState directly. That same state
 * feeds both the button's enabled check and the join action. Pressing the button hands the state
 * holder to ArcadeSelectAction together with the value 1.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedButton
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
import com.example.schedule.ui.theme.SkinSpec

@Composable
internal fun ArcadeJoinRoomCardContent(
    skin: SkinSpec,
    viewModel: ArcadeViewModel,
    inputState: MutableState<String>,
    uiState: State<ArcadeUiState>
) {
    Column {
        Text("加入房间", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = skin.textPrimary)
        // The subtitle asks the user to enter the other player's room number.
        Text(
            "输入对方的房间号，双人开黑",
            fontSize = 12.sp,
            color = skin.textSecondary,
            modifier = Modifier.padding(top = 2.dp, bottom = 10.dp)
        )
        // This uses the same controlled pattern as the create card: the value comes from
        // inputState and edits write back to it.
        OutlinedTextField(
            value = inputState.value,
            onValueChange = { inputState.value = it },
            placeholder = { RoomNumberLabelText() },
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            singleLine = true
        )
        Spacer(Modifier.height(10.dp))
        // Joining needs a room number, an idle state and an available game manager
        val enabledClickableTextAction = !uiState.value.loading &&
                inputState.value.isNotBlank() &&
                viewModel.gameManager.hasGomoRoom
        OutlinedButton(
            onClick = { ArcadeSelectAction(viewModel, inputState, 1).invoke() },
            enabled = enabledClickableTextAction,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            content = JoinRoomButtonText
        )
    }
}

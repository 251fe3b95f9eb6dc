/*
 * Renders the create-room card: a title, a subtitle naming the selected game type, a single-line
 * room number field and a full-width create button. Text typed into the field is written straight
 * into the caller-owned inputState. The game type is read from selectedTypeState, so both values
 * outlive this composable and reach ArcadeCreateRoomAction when the button is pressed. The
 * button's enabled flag is recomputed on each recomposition from uiState's loading flag and the
 * game manager's availability. Its label is delegated to ArcadeCreateRoomButtonContent.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.Button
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
internal fun ArcadeCreateRoomCardContent(
    skin: SkinSpec,
    viewModel: ArcadeViewModel,
    selectedTypeState: MutableState<ArcadeGameType>,
    inputState: MutableState<String>,
    uiState: State<ArcadeUiState>
) {
    Column {
        Text("创建房间", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = skin.textPrimary)
        // Reads selectedTypeState.value, so choosing another game type elsewhere recomposes this
        // subtitle. The Chinese text tells the user that an empty room number gets a random
        // six-digit one.
        Text(
            "${selectedTypeState.value.label} · 房间号留空随机 6 位",
            fontSize = 12.sp,
            color = skin.textSecondary,
            modifier = Modifier.padding(top = 2.dp, bottom = 10.dp)
        )
        // The field is controlled: it always shows inputState.value and every edit writes back to
        // it, so clearing or prefilling inputState from outside updates the field. No filtering
        // happens here, so any characters, blanks included, reach the create action.
        OutlinedTextField(
            value = inputState.value,
            onValueChange = { inputState.value = it },
            placeholder = { RoomNumberHintText() },
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            singleLine = true
        )
        Spacer(Modifier.height(10.dp))
        // Creating is allowed only while idle and while the game manager is available
        val enabledClickableTextAction = !uiState.value.loading && viewModel.gameManager.hasGomoRoom
        // Unlike the join button, this one is not gated on inputState being non-blank, because an
        // empty room number is accepted for creation.
        Button(
            onClick = ArcadeCreateRoomAction(viewModel, inputState, selectedTypeState),
            enabled = enabledClickableTextAction,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
        ) {
            // The label comes from the same viewModel, uiState and selected type this card was
            // given.
            ArcadeCreateLabel(viewModel, uiState, selectedTypeState)
        }
    }
}

package com.example.schedule.ui.emu

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.SkinSpec

internal class CopyrightNoteItem(private val skin: SkinSpec) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
                Text(
                    "版权提示：模拟器基于开源 JSNES（Apache-2.0）；ROM 请使用你合法备份的文件，仅供个人游玩。",
                    modifier = Modifier.fillMaxWidth(),
                    color = skin.textNote,
                    fontSize = 11.sp
                )
    }
}

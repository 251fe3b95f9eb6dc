/*
 * Composable singleton that renders a fixed prompt asking the user to type the word they heard.
 */
package com.example.schedule.ui.vocab

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** 提示文本「输入听到的单词…」。 */
object VocabScreenInputHintLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text("输入听到的单词…")
    }
}

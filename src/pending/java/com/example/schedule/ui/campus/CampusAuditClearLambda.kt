/*
 * Renders a confirmation card for clearing every crash log record, drawn whenever the instance is
 * invoked. The card reads rowsState only to show a count. The cancel and clear handlers are
 * remembered and share the state and confirmState holders given by the caller. The clear handler
 * passes the view model, auditId and both holders to AdminAction.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassCard

/**
 * # 清空全部崩溃日志确认卡片
 *
 * 显示当前已加载的记录条数（列表为空值时按 0 条），提示清空后不可恢复；
 * "清空"按钮执行清空动作。
 *
 * @param rowsState 当前已加载的崩溃记录（仅用于显示条数）
 */
class CampusAuditClearLambda(
 private val rowsState: State<List<*>?>,
 private val viewModel: CampusViewModel,
 private val state: MutableState<Boolean>,
 private val confirmState: MutableState<Boolean>,
) {

 /**
  * Identifier handed to AdminAction when the clear button is pressed.
  */
 private val auditId = "<ADMIN_ID>"

    @Composable
    operator fun invoke() {
 GlassCard(modifier = Modifier.fillMaxWidth(), highlight = true) { Column(
 modifier = Modifier.fillMaxWidth(),
 verticalArrangement = Arrangement.Top,
 horizontalAlignment = Alignment.Start,
 ) {
 Text("清空全部崩溃日志？", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
 Spacer(Modifier.height(6.dp))
 // Reading rowsState.value inside the composable lets the count follow list changes; a null list
 // shows 0, and a 12-item list shows 12.
 Text(
 "共 ${rowsState.value?.size ?: 0} 条记录，清空后不可恢复",
 color = MaterialTheme.colorScheme.onSurfaceVariant,
 fontSize = 13.sp,
 )
 Spacer(Modifier.height(10.dp))
 Row(
 modifier = Modifier.fillMaxWidth(),
 horizontalArrangement = Arrangement.End,
 ) {
 Button(onClick = remember { ClearStateAction(8, state) }, content = cancelButtonAltLabel)
 Spacer(Modifier.width(8.dp))
 // Keyed only on viewModel, so the handler survives recompositions and is rebuilt only when the
 // view model instance changes.
 GlassButton(text = "清空", onClick = remember(viewModel) {
 AdminAction(viewModel, auditId, state, confirmState, 4)
 }, danger = true)
 }
 }
 }
 }

}

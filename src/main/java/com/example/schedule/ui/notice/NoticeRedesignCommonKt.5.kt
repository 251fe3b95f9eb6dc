/*
 * Draws a picker that lists every NoticeSource as a two-line badge above a thin divider.
 * SourcePicker builds one TitledBadge per enum value, highlighting the value equal to current.
 * Colors come from the RedesignSkin passed in. Taps only call onSelect, so the caller must pass
 * the new choice back as current to move the highlight.
 */
@file:JvmMultifileClass
@file:JvmName("NoticeRedesignCommonKt")

package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.NoticeSource

/**
 * The unselected underline is transparent rather than removed, so it still takes 2dp and badges
 * keep the same height whichever one is selected.
 */
@Composable
private fun TitledBadge(
    skin: RedesignSkin,
    title: String,
    subtitle: String,
    top: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) { Column(modifier = modifier.clickableNoIndication(onClick).padding(top = 1.dp), horizontalAlignment = Alignment.Start ) { Row( verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(5.dp) ) { Text( text = title, color = if (top) skin.ink else skin.faint, fontSize = 11.5.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.2.sp ); Text( text = subtitle, color = if (top) skin.muted else skin.faint.copy(alpha = 0.8f), fontSize = 7.5.sp, letterSpacing = 0.4.sp ) }
Box( Modifier.padding(top = 3.dp).width(44.dp).height(2.dp).background( color = if (top) skin.accent else Color.Transparent, shape = RoundedCornerShape(2.dp) ) ) } }
@Composable internal fun SourcePicker(
    skin: RedesignSkin,
    current: NoticeSource,
    counts: Map<NoticeSource, Int>,
    onSelect: (NoticeSource) -> Unit,
    modifier: Modifier = Modifier
) { val filled = modifier.fillMaxWidth()
    .applyRedesignSkin(skin)
// Badges follow NoticeSource declaration order. Selection is an equality test against current, so
// at most one badge is highlighted.
Column( filled.padding(top = 6.dp, bottom = 7.dp) ) { LazyColumn( contentPadding = PaddingValues(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(6.dp) ) { items(NoticeSource.values()) { option -> TitledBadge( skin = skin, title = option.label, subtitle = option.name, top = option == current, onClick = { onSelect(option) } ) } }
// A 1dp line of 25% black closes the list at full width.
Box( Modifier .fillMaxWidth() .height(1.dp) .background(Color.Black.copy(alpha = 0.25f), RectangleShape) ) } }

/*
 * Shows a fullscreen department picker with a header, a search field, a two-column grid and a
 * footer summary. Typed text goes into local query state, which derives a filtered list of
 * departments. Each grid cell is built from that list and reports a tap through onSelect. The back
 * button in the header calls onDismiss. The header and footer report the full list size, and the
 * footer also reports the filtered size.
 */
package com.example.schedule.ui.notice

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.example.schedule.data.notice.DepartmentSite

/* ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━ */
/*  DeptPickerOverlay — fullscreen department picker    */
/* ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━ */

internal class DeptPickerOverlayLambda(private val departments: List<DepartmentSite>, private val skin: RedesignSkin, private val site: DepartmentSite, private val onSelect: (DepartmentSite) -> Unit, private val onDismiss: () -> Unit) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Held with remember, so the query survives recomposition. It starts empty again each time
        // the overlay enters composition.
        val query = remember { mutableStateOf("") }
        val queryText = query.value
        // A blank query lists every department; otherwise match the name or its first two characters
        val filtered = remember(queryText, departments) { if (query.value.isBlank()) departments else departments.filter { it.name.contains(query.value) || it.name.take(2).contains(query.value) } }
        // zIndex(60f) draws this column above its siblings in the same parent. systemBarsPadding
        // keeps the content clear of the status bar and the navigation bar.
        Column(modifier = Modifier.fillMaxSize().background(skin.bg).systemBarsPadding().zIndex(60f)) {
            Row(modifier = Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 15.dp), verticalAlignment = Alignment.CenterVertically) {
                // A circular back button whose tap calls onDismiss directly. It does not clear the
                // query first.
                Box(modifier = Modifier.size(32.dp).clip(CircleShape).border(0.8.dp, skin.line, CircleShape).clickableNoIndication(onDismiss), contentAlignment = Alignment.Center) {
                    Text("\u2039", fontSize = 20.sp, color = skin.ink)
                }
                Spacer(modifier = Modifier.width(9.dp))
                Text("\u9009\u62e9\u9662\u7cfb", fontSize = 12.sp, fontWeight = FontWeight.Bold, color = skin.accent)
                Spacer(modifier = Modifier.weight(1f))
                // This counts every department, not the filtered ones, so the header number stays
                // fixed while typing.
                Text("DIRECTORY \u00b7 " + departments.size, fontSize = 8.sp, color = skin.inkSoft)
            }
            // The first padding spaces the field from the screen edges. The final padding insets
            // the icon and text inside the border.
            val searchModifier = Modifier.fillMaxWidth().padding(horizontal = 19.dp, vertical = 3.dp).height(39.dp).clip(RoundedCornerShape(9.dp)).background(if (skin.dark) skin.surface else Color.White).border(0.8.dp, skin.lineStrong, RoundedCornerShape(9.dp)).padding(horizontal = 10.dp)
            Row(modifier = searchModifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(7.dp)) {
                SearchIcon(tint = skin.inkSoft, size = 13.dp)
                // Every edit writes query.value, which triggers the filtering above. The
                // decorationBox only draws the inner field, so nothing is shown when it is empty.
                BasicTextField(value = query.value, onValueChange = { query.value = it }, modifier = Modifier.weight(1f), textStyle = TextStyle(color = skin.accent, fontSize = 11.sp, fontFamily = FontFamily.Default), cursorBrush = SolidColor(skin.accent), singleLine = true, decorationBox = { innerTextField -> innerTextField() })
            }
            // weight(1f) gives the grid all the height left between the header rows and the
            // footer, which keeps the footer at the bottom.
            LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.weight(1f), contentPadding = PaddingValues(start = 19.dp, top = 10.dp, end = 19.dp, bottom = 20.dp), verticalArrangement = Arrangement.spacedBy(7.dp), horizontalArrangement = Arrangement.spacedBy(7.dp)) {
                // The cell renderer receives the filtered list, not departments, so grid indices
                // line up with the visible results.
                val itemContent = DeptPickerItemLambda(site, skin, filtered, onSelect)
                // One cell is created per filtered entry. For indices 0 to filtered.size - 1,
                // itemContent reads the department at that position.
                items(filtered.size) { index -> itemContent(this, index) }
            }
            // Shows the filtered count against the full count. For example, typing a query that
            // matches 3 of 20 departments shows 3 and 20.
            Text("\u672c\u9875 " + filtered.size + " \u4e2a\u9662\u7cfb \u00b7 \u5168\u6821\u5171 " + departments.size + " \u4e2a \u00b7 \u76ee\u5f55\u4e0e\u5b98\u7f51\u540c\u6b65", fontSize = 7.sp, letterSpacing = 0.6.sp, color = skin.inkSoft, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth().padding(bottom = 18.dp))
        }
    }
}

/*
 * Draws the browse section heading after an 18.dp gap. SLATE labels it as browsing by source and
 * every other style as browsing by column, and both are tagged BROWSE.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 按栏目/来源浏览段头（文案随版式而定）。*/
@Composable
private fun LazyItemScope.BrowseHintLambda(style: NoticeStyle, skin: RedesignSkin) {
    Spacer(Modifier.height(18.dp))
    RedesignSectionHead(
        style, skin,
        if (style == NoticeStyle.SLATE) "按来源浏览" else "按栏目浏览",
        "BROWSE",
    )
}

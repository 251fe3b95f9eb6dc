/*
 * Builds the gallery's header as a lazy list item: a small eyebrow label, a serif title and a
 * summary line stacked in a column. Colors come from the skin, so the header follows the active
 * theme, and the summary counts the department list passed in.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.DepartmentSite

// Header item of the department gallery.
class GalleryListLambda(
    private val skin: RedesignSkin,
    private val departments: List<DepartmentSite>,
) {
    val content: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(start = 20.dp, top = 14.dp, end = 20.dp, bottom = 4.dp),
        ) {
            // The eyebrow label takes the skin's card stripe color rather than a text color.
            Text(
                text = "DEPARTMENT · 院系动态",
                color = skin.cardStripeColor,
                fontSize = 8.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.8.sp,
            )
            Text(
                text = "从院系，听见校园",
                color = skin.titleColor,
                fontSize = 23.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.Serif,
                letterSpacing = 0.4.sp,
                modifier = Modifier.padding(top = 5.dp),
            )
            // The count is the list size at construction; with 30 sites it reads 全校 30 个院系, and an
            // empty list shows 0.
            Text(
                text = "全校 ${departments.size} 个院系 · 通知与新闻独立成栏",
                color = skin.mutedColor,
                fontSize = 10.5.sp,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
}

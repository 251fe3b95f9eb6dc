/*
 * Renders the small caption at the head of the department section of a lazy list, and counts
 * whatever department list it was built with.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.DepartmentSite

/**
 * Schools-header section item ("教学学院 / SCHOOLS · N") with the number of departments.
 */
internal class SchoolsHeaderItem(
    private val skin: RedesignSkin,
    private val departments: List<DepartmentSite>,
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // The suffix is departments.size read at composition time, so twelve sites give 「教学学院 /
        // SCHOOLS · 12」 and an empty list gives · 0.
        Text(
            text = "教学学院 / SCHOOLS · ${departments.size}",
            modifier = Modifier.padding(start = 20.dp, top = 12.dp, bottom = 5.dp),
            fontSize = 7.sp,
            fontWeight = FontWeight.Bold,
            color = skin.faint,
            letterSpacing = 1.8.sp,
        )
    }
}

/*
 * Draws one course row in the capsule style: a time pill tinted from the course's own color, a
 * column with the name and a detail line, and a status label when highlighted. The caller supplies
 * onClick, which the whole row triggers.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.home.CourseWithStatus
import com.example.schedule.util.ClassTime

@Composable
internal fun DawnCapsuleCourse(
    course: CourseWithStatus,
    highlighted: Boolean,
    onClick: () -> Unit
) {
    val entity = course.course
    val color = Color(entity.color)
    // The start time uses this 72% alpha, and the end time multiplies it again by .75, which gives
    // about 54% opacity.
    val textColor = color.copy(alpha = .72f)
    // The clickable sits on the outer box, so the pill, the texts and the status label share one
    // tap target.
    Box(Modifier.clickable(onClick = onClick)) {
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Time pill: start time above end time
            Box(
                modifier = Modifier.width(58.dp).height(34.dp)
                    .clip(RoundedCornerShape(17.dp))
                    .background(color.copy(alpha = .13f)),
                contentAlignment = Alignment.Center
            ) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                    // The top line comes from startSection and the bottom line from endSection,
                    // each turned into text with toString.
                    Text(
                        ClassTime.getSectionStart(entity.startSection).toString(),
                        color = textColor,
                        fontSize = 9.5.sp,
                        fontWeight = FontWeight.ExtraBold,
                        lineHeight = 12.sp,
                        maxLines = 1
                    )
                    Text(
                        ClassTime.getSectionEnd(entity.endSection).toString(),
                        color = textColor.copy(alpha = .75f),
                        fontSize = 8.sp,
                        lineHeight = 11.sp,
                        maxLines = 1
                    )
                }
            }
            // weight(1f) gives the text column the width left after the 58dp pill, the 10dp gaps
            // and any status label. Because of this, the name and detail lines ellipsize on one
            // line instead of pushing the label off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    entity.name,
                    color = colorTextPrimary,
                    fontSize = 14.5.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 19.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    buildDetails(course),
                    color = colorTextSecondary,
                    fontSize = 9.5.sp,
                    lineHeight = 13.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.padding(top = 1.dp)
                )
            }
            // spacedBy(10.dp) also applies around the Spacer, so the label sits 10 + 6 + 10 = 26dp
            // after the text column. When highlighted is false, neither the Spacer nor the label
            // is composed.
            if (highlighted) {
                Spacer(Modifier.width(6.dp))
                StatusLabel(course.status, fontSize = 9)
            }
        }
    }
}

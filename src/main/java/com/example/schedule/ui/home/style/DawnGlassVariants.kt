/*
 * Composables for three glass-styled home layouts (list, feed and simple) and the cards they place
 * in the list. Each screen builds a StyleSemester once per HomeUiState, reads the count-up factor
 * from rememberSemesterCountUp, and hands both to HomeStyleLazyBody inside a LazyColumn drawn over
 * withGlassEffect. The header, hero and progress pieces all work out their bar fill the same way:
 * semester.progress times that factor, clamped to 0..1. The capsule cards give StyleCard a corner
 * radius of half their fixed height, so the ends are full semicircles. summarizeCourses is a plain
 * function that turns a day's course statuses into one short text line.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.home.CourseStatus
import com.example.schedule.ui.home.CourseWithStatus
import com.example.schedule.ui.home.HomeUiState
import com.example.schedule.ui.home.formatSource
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.verticalScrollBarLazy
import com.example.schedule.util.WheelLogic.weekdayLabels

// Glass home screen: capsule course cards in a scrolling list
@Composable
fun DawnGlassContent(
    state: HomeUiState,
    info: WeatherInfo?,
    quote: FunnyQuote?,
    actions: HomeStyleActions,
) {
    // remember keyed on state runs buildStyleSemester again only when a HomeUiState that is not
    // equal to the previous one arrives. Recompositions with the same state reuse the earlier
    // result.
    val semester = remember(state) { buildStyleSemester(state) }
    // This factor scales semester.progress in the header and progress composables, so the shown
    // percentage follows it rather than jumping straight to the final value.
    val centProgress = rememberSemesterCountUp()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .withGlassEffect()
    ) {
        // ── Content ──
        val listState = rememberLazyListState()
        // The same 18.dp is used for the start and end padding, so the cards sit symmetrically
        // inside the screen width.
        val horizontalPadding = 18.dp
        // The status bar height is added to the top padding so the first list item starts 10.dp
        // below the status bar instead of underneath it.
        val statusBarInset = statusBarHeight()

        // The bounce and scrollbar modifiers both act on this list. The scrollbar reads listState,
        // which is also passed as the list's state, so the thumb follows the real scroll position.
        // The bottom padding of HomeBottomInset leaves that much empty space after the last item.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .overscrollBounce()
                .verticalScrollBarLazy(listState, color = colorTextPrimary.copy(alpha = 0.45f)),
            state = listState,
            contentPadding = PaddingValues(
                start = horizontalPadding,
                top = statusBarInset + 10.dp,
                end = horizontalPadding,
                bottom = HomeBottomInset
            ),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // All list items come from HomeStyleLazyBody. This screen passes the quote second and
            // the actions last.
            HomeStyleLazyBody(state, quote, semester, centProgress, actions)(this)
        }
    }
}

/** Capsule-shaped course card */
@Composable
fun DawnCapsuleCourse(
    styleCourse: CourseWithStatus,
    accentColor: Boolean,
    onClick: () -> Unit,
) {
    // baseColor comes from the course's packed color value and is used only for the left rail.
    // tintColor is used only for the title when accentColor is true.
    val course = styleCourse.course
    val baseColor = Color(course.color)
    // lerp with 0.25f gives 75% course color and 25% colorTextPrimary, which pulls a strong course
    // color toward the normal text color.
    val tintColor = lerp(baseColor, colorTextPrimary, 0.25f)

    // A corner radius of 33.dp is exactly half of the 66.dp height, so the card is a full pill
    // shape.
    StyleCard(
        modifier = Modifier.fillMaxWidth().height(66.dp),
        cornerRadius = 33.dp,
        onClick = onClick,
    ) {
        // The ONGOING status changes three things on this card: a wider rail (4.dp instead of
        // 3.dp), a bold title, and the trailing chip.
        val status = styleCourse.status
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left color rail
            Box(
                modifier = Modifier
                    .width(if (status == CourseStatus.ONGOING) 4.dp else 3.dp)
                    .height(34.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(baseColor)
            )
            // weight(1f, true) makes the text column take all width left after the rail and the
            // chip. Long names are ellipsized instead of pushing the chip off the card.
            Column(modifier = Modifier.weight(1f, true)) {
                Text(
                    text = course.name,
                    color = if (accentColor) tintColor else colorTextPrimary,
                    fontSize = 13.sp,
                    fontWeight = if (status == CourseStatus.ONGOING) FontWeight.Bold else FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The location line is drawn only when the location is non-null and non-blank, so
                // a blank location leaves no empty second line. orEmpty only satisfies the String
                // parameter.
                if (!course.location.isNullOrBlank()) {
                    Text(
                        text = course.location.orEmpty(),
                        color = colorMuted,
                        fontSize = 10.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // The "上课中" (in class) chip has a null onClick, so it only shows text. Taps fall
            // through to the card's onClick.
            if (status == CourseStatus.ONGOING) {
                TagChip(text = "上课中", onClick = null)
            }
        }
    }
}

/** Date header with the semester progress row and bar */
@Composable
internal fun DawnSemesterHeader(
    state: HomeUiState,
    semester: StyleSemester,
    centProgress: Float,
    onJumpToday: () -> Unit,
) {
    // The product is clamped to 0..1, so the label stays between 0.0% and 100.0% and the bar never
    // goes past its track. For example, progress 0.6 with a factor of 0.5 gives 0.3, which shows
    // as "30.0%".
    val progressPct = (semester.progress * centProgress).coerceIn(0f, 1f)
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp)
    ) {
        // Date row
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Builds the date as month and day, for example "3月14日". monthValue and dayOfMonth are
            // 1-based.
            Text(
                text = "${state.date.monthValue}月${state.date.dayOfMonth}日",
                color = colorTextPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.5).sp,
                lineHeight = 30.sp
            )
            // dayOfWeek.value is the ISO day number, from 1 for Monday to 7 for Sunday; one less is
            // the index into weekdayLabels, which starts at Monday.
            Text(
                text = " ${weekdayLabels[state.date.dayOfWeek.value - 1]}",
                color = colorTextSecondary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 30.sp
            )
            Spacer(Modifier.width(4.dp))
            // When the state shows today, a plain "今天" (today) chip with no action appears.
            // Otherwise the "← 回今天" (back to today) chip calls onJumpToday.
            if (state.isToday) {
                TagChip(text = "今天", onClick = null)
            } else {
                TagChip(text = "← 回今天", onClick = onJumpToday)
            }
        }
        // Progress row
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 1.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The semester line takes the leftover width and cuts itself to one line, so the
            // percentage at the right end is always fully shown.
            Text(
                text = "${state.semesterTitle} · 第 ${state.week} / ${state.totalWeeks} 周",
                modifier = Modifier.weight(1f, true),
                color = colorTextSecondary,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                lineHeight = 15.sp
            )
            // String.format with no locale uses the device's default locale, so the decimal
            // separator can differ by region. A value of 0.4567 shows as "45.7%".
            Text(
                text = String.format("%.1f%%", progressPct * 100f),
                color = colorOutline,
                fontSize = 11.5.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 15.sp
            )
        }
        // Progress track
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(colorTintOverlay)
        ) {
            // The fill width has a floor of 1% of the track. At 0 progress a thin sliver still
            // shows inside the tinted track.
            Box(
                modifier = Modifier
                    .fillMaxWidth(maxOf(progressPct, 0.01f))
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(2.dp))
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(colorDivider, colorBorder)
                        )
                    )
            )
        }
    }
}

/** Capsule-shaped quote card */
@Composable
fun DawnCapsuleQuote(quote: FunnyQuote, onRefreshQuote: () -> Unit) {
    // As with the course capsule, the corner radius of 23.dp is half of the 46.dp height. Tapping
    // anywhere on the card calls onRefreshQuote.
    StyleCard(
        modifier = Modifier.fillMaxWidth().height(46.dp),
        cornerRadius = 23.dp,
        onClick = onRefreshQuote,
    ) {
        // The 6.dp vertical padding inside 46.dp leaves 34.dp for the two text lines. Their line
        // heights of 17.sp and 12.sp are sized to fit that space.
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 14.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The opening and closing corner brackets sit outside the weighted middle column. They
            // stay pinned to the card edges however long the quote is.
            Text(
                text = "「",
                color = colorMuted,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Serif
            )
            // The middle column takes all width between the brackets and centers both lines
            // horizontally.
            Column(
                modifier = Modifier.weight(1f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The wide 0.5.em letter spacing uses up width fast. Longer quotes are cut to one
                // line with an ellipsis.
                Text(
                    text = quote.content,
                    color = colorTextPrimary,
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    fontFamily = FontFamily.Serif,
                    letterSpacing = 0.5.em,
                    lineHeight = 17.sp
                )
                // The source line under the quote is whatever formatSource returns for this quote,
                // also limited to one line.
                Text(
                    text = formatSource(quote),
                    color = colorMuted,
                    fontSize = 9.sp,
                    lineHeight = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Text(
                text = "」",
                color = colorMuted,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Serif
            )
        }
    }
}

// Glass home screen: feed layout
@Composable
fun DawnGlassLightContent(
    state: HomeUiState,
    info: WeatherInfo?,
    quote: FunnyQuote?,
    actions: HomeStyleActions,
) {
    // Same semester and count-up setup as DawnGlassContent. Only the HomeStyleLazyBody call
    // below differs.
    val semester = remember(state) { buildStyleSemester(state) }
    val centProgress = rememberSemesterCountUp()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .withGlassEffect()
    ) {
        // ── Content ──
        val listState = rememberLazyListState()
        // Padding, insets and scroll modifiers match the list layout, so moving between styles
        // keeps the content edges in the same place.
        val horizontalPadding = 18.dp
        val statusBarInset = statusBarHeight()

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .overscrollBounce()
                .verticalScrollBarLazy(listState, color = colorTextPrimary.copy(alpha = 0.45f)),
            state = listState,
            contentPadding = PaddingValues(
                start = horizontalPadding,
                top = statusBarInset + 10.dp,
                end = horizontalPadding,
                bottom = HomeBottomInset
            ),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // This feed layout passes the actions second and the quote last.
            HomeStyleLazyBody(state, actions, semester, centProgress, quote)(this)
        }
    }
}

/** Date banner with the today chip and the week line */
@Composable
fun DawnDateBanner(
    state: HomeUiState,
    onJumpToday: () -> Unit,
) {
    // Unlike DawnSemesterHeader, this banner has no progress bar. It puts the date and weekday in
    // one larger text run, followed by the week line.
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 2.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Date and weekday share one Text, so the whole run is ellipsized together. The same
            // 1-to-7 dayOfWeek, one less, indexes weekdayLabels here.
            Text(
                text = "${state.date.monthValue}月${state.date.dayOfMonth}日 ${weekdayLabels[state.date.dayOfWeek.value - 1]}",
                color = colorTextPrimary,
                fontSize = 29.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.8).sp,
                lineHeight = 36.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The 10.dp spacer separates the date text from the chip. The chip logic matches
            // DawnSemesterHeader: a passive "今天" chip on today, otherwise a chip that calls
            // onJumpToday.
            Spacer(Modifier.width(10.dp))
            if (state.isToday) {
                TagChip(text = "今天", onClick = null)
            } else {
                TagChip(text = "← 回今天", onClick = onJumpToday)
            }
        }
        // Shows the week as "week N / of M total", for example "第 5 周 / 共 18 周", under the date
        // row.
        Text(
            text = "${state.semesterTitle} · 第 ${state.week} 周 / 共 ${state.totalWeeks} 周",
            modifier = Modifier.padding(top = 1.dp),
            color = colorTextSecondary,
            fontSize = 11.5.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp
        )
    }
}

/** Hero card for the feed: week, semester progress and quote */
@Composable
internal fun DawnMagazineHero(
    state: HomeUiState,
    semester: StyleSemester,
    centProgress: Float,
    quote: FunnyQuote?,
) {
    // Same clamped product as the other progress views. Here a value of exactly 0 also hides the
    // percentage text and the bar below.
    val progressPct = (semester.progress * centProgress).coerceIn(0f, 1f)
    // No onClick is passed to this StyleCard, unlike the capsule cards.
    StyleCard(
        modifier = Modifier.fillMaxWidth(),
        cornerRadius = 26.dp,
    ) {
        // The outer column stacks the key line block and the progress line with 10.dp between
        // them, all centered.
        Column(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Key line
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(3.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The two weighted spacers at both ends split the spare width equally, which
                // centers the percentage and week label as a group.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(Modifier.weight(1f, true))
                    // toInt truncates rather than rounds, so 0.999 shows as "99%". A small
                    // positive value such as 0.004 passes this check but shows "0%".
                    if (progressPct > 0f) {
                        Text(
                            text = "${(progressPct * 100).toInt()}%",
                            color = colorOutline,
                            fontSize = 10.5.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 14.sp,
                            maxLines = 1
                        )
                    }
                    // The week label is always shown, even when the percentage is hidden.
                    Text(
                        text = "第 ${state.week} 周",
                        color = colorTextSecondary,
                        fontSize = 10.5.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 14.sp,
                        maxLines = 1
                    )
                    Spacer(Modifier.weight(1f, true))
                }
                // The quote can wrap to two centered lines here, unlike the one-line capsule
                // quote.
                Text(
                    text = quote?.content.orEmpty(),
                    color = colorTextPrimary,
                    fontSize = 13.5.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    fontFamily = FontFamily.Serif,
                    letterSpacing = 0.5.em,
                    lineHeight = 20.sp
                )
            }
            // Progress line
            if (progressPct > 0f) {
                // The whole track exists only while progress is above 0, so unlike the other bars
                // there is no empty track at the start.
                Box(
                    modifier = Modifier.fillMaxWidth().height(3.5.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(colorTintOverlay)
                ) {
                    // The fill has a floor of 0.5% of the track width, so a very small but
                    // positive progress still draws a visible sliver.
                    Box(
                        modifier = Modifier.fillMaxWidth(maxOf(progressPct, 0.005f))
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(2.dp))
                            .background(
                                Brush.verticalGradient(
                                    colors = listOf(colorDivider, colorBorder)
                                )
                            )
                    )
                }
            }
        }
    }
}

/** Course list card for the feed */
@Composable
fun DawnMagazineList(
    courses: List<CourseWithStatus>,
    isBreak: Boolean,
    onCourseClick: (Long) -> Unit,
) {
    // A single card holds every course row, so the list grows in height with the number of
    // courses.
    StyleCard(
        modifier = Modifier.fillMaxWidth(),
        cornerRadius = 26.dp,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp)
        ) {
            // An empty list shows a fixed 92.dp placeholder. isBreak picks "放假时间" (break time)
            // over "本学期没课" (no classes this semester).
            if (courses.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth().height(92.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (isBreak) "放假时间" else "本学期没课",
                        color = colorTextSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            } else {
                // Rows are built in the order of the given list. No sorting or filtering happens
                // here.
                for (course in courses) {
                    // ONGOING status only makes the name bold and adds the passive "上课中" chip.
                    // Other statuses look the same.
                    val isOngoing = course.status == CourseStatus.ONGOING
                    val baseColor = Color(course.course.color)

                    // clickable comes before padding, so the touch area includes the 8.dp above
                    // and below each row, and each tap passes that row's course id to onCourseClick.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onCourseClick(course.course.id) }
                            .padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A short 3.dp by 20.dp bar in the course color stands in for the capsule
                        // card's taller rail.
                        Box(
                            modifier = Modifier.width(3.dp).height(20.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .background(baseColor)
                        )
                        // The name takes the weighted width between the color bar and the optional
                        // chip.
                        Text(
                            text = course.course.name,
                            modifier = Modifier.weight(1f, true),
                            color = colorTextPrimary,
                            fontSize = 12.5.sp,
                            fontWeight = if (isOngoing) FontWeight.Bold else FontWeight.SemiBold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // The chip's null onClick leaves the tap to the row's clickable.
                        if (isOngoing) {
                            TagChip(text = "上课中", onClick = null)
                        }
                    }
                }
            }
        }
    }
}

// Glass home screen: simple layout with a course timeline
@Composable
fun DawnGlassCompactContent(
    state: HomeUiState,
    info: WeatherInfo?,
    quote: FunnyQuote?,
    actions: HomeStyleActions,
) {
    // Same setup as the other two screens. This layout uses 8.dp item spacing instead of 10.dp.
    val semester = remember(state) { buildStyleSemester(state) }
    val centProgress = rememberSemesterCountUp()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .withGlassEffect()
    ) {
        // ── Content ──
        val listState = rememberLazyListState()
        // Same horizontal padding and status bar handling as the other layouts.
        val horizontalPadding = 18.dp
        val statusBarInset = statusBarHeight()

        // The list modifiers and content padding are the same as in the other two screens.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .overscrollBounce()
                .verticalScrollBarLazy(listState, color = colorTextPrimary.copy(alpha = 0.45f)),
            state = listState,
            contentPadding = PaddingValues(
                start = horizontalPadding,
                top = statusBarInset + 10.dp,
                end = horizontalPadding,
                bottom = HomeBottomInset
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // This simple layout passes the quote second, the actions third, then the semester
            // values.
            HomeStyleLazyBody(state, quote, actions, semester, centProgress)(this)
        }
    }
}


/** Vertical timeline of time slots, one per course */
@Composable
fun DawnTimeline(
    courses: List<CourseWithStatus>,
    isBreak: Boolean,
    onCourseClick: (Long) -> Unit,
) {
    // drawBehind runs after layout, so size.height is the column's measured height. The rail
    // therefore always spans exactly the stacked slots, and it has zero length when there are no
    // courses.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind {
                // Rail along the left edge behind the slots
                drawLine(
                    color = colorTintOverlay,
                    start = Offset(0f, 0f),
                    end = Offset(0f, size.height),
                    strokeWidth = 1.dp.toPx()
                )
            }
    ) {
        // Each course gets one StyleCourseBox, given its id, its color and the shared click
        // callback. The slot body comes from DawnTimelineCourseCard.
        for (course in courses) {
            // The packed course color is turned into a Compose Color before being handed to the
            // slot.
            val baseColor = Color(course.course.color)

            StyleCourseBox(
                course.course.id,
                baseColor,
                onCourseClick,
            ) { onClick ->
                // isBreak is passed unchanged to every slot's content.
                DawnTimelineCourseCard(course, isBreak, onClick)
            }
        }
    }
}

/** Centered quote with its source line */
@Composable
fun DawnQuoteCard(quote: FunnyQuote) {
    // Both lines are centered horizontally in a full-width column.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The brackets are part of the same string as the quote, so an ellipsis on a long quote
        // can also drop the closing bracket.
        Text(
            text = "「 ${quote.content} 」",
            color = colorSurface,
            fontSize = 14.5.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            fontFamily = FontFamily.Serif,
            letterSpacing = 0.8.sp,
            lineHeight = 21.sp
        )
        // The source line comes from formatSource, in small muted text one line high.
        Text(
            text = formatSource(quote),
            modifier = Modifier.padding(top = 1.dp),
            color = colorMuted,
            fontSize = 9.sp,
            lineHeight = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/** Semester strip: week, progress bar and days remaining */
@Composable
internal fun DawnSemesterProgress(
    state: HomeUiState,
    semester: StyleSemester,
    centProgress: Float,
) {
    // Same clamped product as the header. The example of 0.6 times 0.5 shows "30.0%" here too,
    // under the same default-locale formatting.
    val progressPct = (semester.progress * centProgress).coerceIn(0f, 1f)
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // SpaceBetween puts the week count at the left edge and the percentage at the right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "第 ${state.week} / ${state.totalWeeks} 周",
                color = colorTextSecondary,
                fontSize = 10.5.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 14.sp
            )
            Text(
                text = String.format("%.1f%%", progressPct * 100f),
                color = colorOutline,
                fontSize = 11.5.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 14.sp
            )
        }
        // The tinted 4.dp track is always drawn. The fill inside it has a 1% floor, just like
        // DawnSemesterHeader.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(colorTintOverlay)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(maxOf(progressPct, 0.01f))
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(2.dp))
                    .background(Brush.verticalGradient(listOf(colorDivider, colorBorder)))
            )
        }
        // Caption row: the "学期进度" (semester progress) label on the left, and the remaining days
        // plus the semester's cheer text on the right.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = "学期进度",
                color = colorMuted,
                fontSize = 9.sp,
                lineHeight = 12.sp
            )
            // daysRemaining and cheer are shown exactly as StyleSemester holds them, without the
            // count-up factor that scales the bar above.
            Text(
                text = "剩 ${semester.daysRemaining} 天 · ${semester.cheer}",
                color = colorMuted,
                fontSize = 9.sp,
                lineHeight = 12.sp
            )
        }
    }
}

/**
 * Builds a one-line summary that always starts with the total count, then only the status counts
 * above zero, joined with " · ". For example, 2 finished, 1 ongoing and 2 upcoming gives "5 节 · 2
 * 已结束 · 1 进行中 · 2 即将开始". An empty list gives "0 节".
 */
fun summarizeCourses(courses: List<CourseWithStatus>): String {
    // Each count is a separate pass over the list. A status other than these four, if there is
    // one, counts only toward the total.
    val finished = courses.count { it.status == CourseStatus.FINISHED }
    val ongoing = courses.count { it.status == CourseStatus.ONGOING }
    val upcoming = courses.count { it.status == CourseStatus.UPCOMING }
    val notStarted = courses.count { it.status == CourseStatus.NOT_STARTED }
    // Categories are added in a fixed order (finished, ongoing, upcoming, not started), no matter
    // how the courses themselves are ordered.
    return buildList {
        add("${courses.size} 节")
        if (finished > 0) add("$finished 已结束")
        if (ongoing > 0) add("$ongoing 进行中")
        if (upcoming > 0) add("$upcoming 即将开始")
        if (notStarted > 0) add("$notStarted 未开始")
    }.joinToString(" · ")
}

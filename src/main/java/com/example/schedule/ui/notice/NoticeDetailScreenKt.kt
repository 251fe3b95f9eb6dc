/*
 * Renders a notice's detail page in one of two modes: a native view of parsed blocks and
 * attachments loaded through the view model, or an embedded WebView of the original page.
 * NoticeDetailScreen reads the url and src navigation arguments, picks the starting mode from the
 * URL, and requests a load only in native mode; the top bar toggles the mode afterwards. Scroll
 * position drives the chrome. A round back button shows until the header scrolls away, then a
 * capsule bar with title, actions and reading progress fades in, while a tint layer over the
 * content top deepens. Helper composables render Markdown-like paragraphs, tables with row and
 * column spans, and attachment rows that queue downloads.
 */
@file:JvmName("NoticeDetailScreenKt")

package com.example.schedule.ui.notice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.outlined.Article
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.data.notice.NoticeAttachment
import com.example.schedule.data.notice.NoticeBlock
import com.example.schedule.data.notice.NoticeMarkdown
import com.example.schedule.data.notice.NoticeSource
import com.example.schedule.data.notice.NoticeTableGrid
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.verticalScrollBar

/**
 * This is the only style the screen uses: NoticeDetailScreen copies it into style and passes it to
 * both redesignSkinFor and SkinCanvasPainter.
 */
@JvmField val defaultStyle = NoticeStyle.VIOLET

/**
 * The whole row is one click target with no ripple, because indication is null. queued only swaps
 * the texts and colours. It does not disable the click, so tapping a queued row calls onClick
 * again.
 */
@Composable
private fun AttachmentRow(attachment: NoticeAttachment, queued: Boolean, skin: RedesignSkin, onClick: () -> Unit) {
    val shape = RoundedCornerShape(14.dp)
    val shadowColor = Color(0xFF3A5C8C).copy(alpha = 0.08f)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .shadow(6.dp, shape, clip = false, ambientColor = shadowColor, spotColor = shadowColor)
            .clip(shape)
            .background(Color.White.copy(alpha = if (skin.dark) 0.07f else 0.72f))
            .border(1.dp, Color(0xFF3C3C43).copy(alpha = 0.08f), shape)
            // 整行可点下载附件
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(34.dp).clip(RoundedCornerShape(10.dp)).background(skin.accent.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Outlined.Description, contentDescription = "附件", tint = skin.accent, modifier = Modifier.size(19.dp))
        }
        Column(Modifier.weight(1f)) {
            // Long attachment names stop at two lines and use Text's default clip overflow, so no
            // ellipsis is drawn.
            Text(
                attachment.name,
                color = skin.ink,
                fontSize = 13.5.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 18.sp,
                maxLines = 2,
            )
            Text(
                if (queued) "已加入下载队列 · 在下载历史查看" else "点击整行下载附件",
                color = if (queued) skin.accent else skin.muted,
                fontSize = 10.5.sp,
            )
        }
        Text(
            if (queued) "已入队" else "下载",
            modifier = Modifier
                .clip(RoundedCornerShape(9.dp))
                .background(if (queued) skin.muted.copy(alpha = 0.12f) else skin.accent)
                .padding(horizontal = 13.dp, vertical = 6.dp),
            color = if (queued) skin.muted else skin.onAccent,
            fontSize = 12.5.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * A 36dp circular hit area around a 19dp icon. When enabled is false the icon is still drawn but
 * ignores taps. The top bar uses this so its buttons take no input while the capsule is faded out.
 */
@Composable
private fun VectorIconButton(
    icon: ImageVector,
    description: String,
    tint: Color,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(36.dp)
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription = description, modifier = Modifier.size(19.dp), tint = tint)
    }
}

@Composable
private fun SkinnedCard(skin: RedesignSkin, content: @Composable () -> Unit) {
    val shape = RoundedCornerShape(14.dp)
    // The outer padding comes before clip, so the 14dp side margins and 12dp bottom gap stay
    // outside the rounded surface. The final 14dp padding then insets the content inside the
    // border.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 14.dp, end = 14.dp, bottom = 12.dp)
            .clip(shape)
            .background(skin.surface)
            .border(width = 0.8.dp, color = skin.line, shape = shape)
            .padding(14.dp),
    ) {
        Column { content() }
    }
}

@Composable
private fun HintText(text: String, color: Color, topPadding: Dp = 0.dp) {
    // Fills the parent and centres a single line of text. topPadding moves that centre below the
    // top bar; the loading hint passes contentTop so the text does not sit under the capsule.
    Box(
        modifier = Modifier.fillMaxSize().padding(top = topPadding),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = color, fontSize = 13.sp)
    }
}

/** 顶部磨砂区的底色叠层，高度与顶栏区域一致。 */
@Composable
private fun TopFrostTint(heightPx: Float, color: Color, alpha: Float, cornerPx: Float) {
    // Draws a solid band from the top down to heightPx at the given alpha. Below it, a gradient
    // band cornerPx tall fades the same colour to transparent, so the tint has no hard lower edge.
    // The brush is built in the drawWithCache block, not inside the per-draw lambda.
    Box(
        Modifier.fillMaxSize().drawWithCache {
            val brush = Brush.verticalGradient(
                listOf(color.copy(alpha = alpha), color.copy(alpha = 0f)),
                startY = heightPx,
                endY = heightPx + cornerPx,
            )
            onDrawBehind {
                drawRect(color.copy(alpha = alpha), size = Size(size.width, heightPx))
                drawRect(brush, topLeft = androidx.compose.ui.geometry.Offset(0f, heightPx), size = Size(size.width, cornerPx))
            }
        },
    )
}

@Composable
private fun BackButton(
    color: Color,
    alpha: Float,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // alpha is applied before shadow and clip, so the shadow fades together with the button. The
    // caller passes enabled = !showCapsule, so the fading button stops taking taps as soon as the
    // capsule takes over.
    Box(
        modifier = modifier
            .size(DetailGlass.RoundButtonSize)
            .alpha(alpha)
            .shadow(
                14.dp,
                CircleShape,
                clip = false,
                ambientColor = Color.Black.copy(alpha = 0.18f),
                spotColor = Color.Black.copy(alpha = 0.18f),
            )
            .clip(CircleShape)
            .then(Modifier.drawBehind { drawRect(Color.White.copy(alpha = 0.12f)) })
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            contentDescription = "返回",
            modifier = Modifier.size(DetailGlass.BackIconSize),
            tint = color,
        )
    }
}

@Composable
private fun InfoHeader(
    title: String,
    dateText: String,
    sourceLabel: String,
    skin: RedesignSkin,
    onHeightChanged: (Float) -> Unit,
) {
    val radius = DetailGlass.CardRadius
    // The header gradient runs from the surface mixed 16% toward accent to the surface mixed 10%
    // toward accentAlt. NoticeDetailScreen recomputes the same 16% mix to choose a back-button
    // tint that contrasts with this header.
    val gradientStart = lerp(skin.surface, skin.accent, 0.16f)
    val gradientEnd = lerp(skin.surface, skin.accent2, 0.1f)
    // onGloballyPositioned sits after the outer padding, so the reported height is measured inside
    // those margins and does not include the 12dp bottom gap. The caller stores this value as
    // headerHeight and uses it for the capsule reveal threshold.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = DetailGlass.CardHorizontalMargin, end = DetailGlass.CardHorizontalMargin, bottom = 12.dp)
            .onGloballyPositioned { onHeightChanged(it.size.height.toFloat()) }
            .clip(RoundedCornerShape(radius))
            .drawBehind { drawRect(Brush.linearGradient(listOf(gradientStart, gradientEnd))) }
            .border(width = 0.8.dp, color = skin.line, shape = RoundedCornerShape(radius))
            .padding(
                start = DetailGlass.CardPaddingHorizontal,
                top = DetailGlass.CardPaddingTop,
                end = DetailGlass.CardPaddingHorizontal,
                bottom = DetailGlass.CardPaddingBottom,
            ),
    ) {
        Text(
            text = "$sourceLabel · 通知公告",
            modifier = Modifier
                .clip(CircleShape)
                .background(skin.accentSoft)
                .padding(horizontal = 9.dp, vertical = 3.dp),
            color = skin.accent,
            fontSize = 10.5.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.4.sp,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            title,
            color = skin.ink,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.2).sp,
            lineHeight = 29.sp,
        )
        Spacer(Modifier.height(10.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An empty date becomes null through takeIf, and listOfNotNull drops it. Dots go only
            // between items, so an empty date gives two items and one dot, and a non-empty date
            // gives three items and two dots.
            listOfNotNull(dateText.takeIf { it.isNotEmpty() }, "湖南工学院", sourceLabel).forEachIndexed { index, item ->
                if (index > 0) Text("·", color = skin.muted, fontSize = 11.5.sp)
                Text(item, color = skin.inkSoft, fontSize = 11.5.sp)
            }
        }
    }
}

/** 按页面底色切换状态栏图标深浅，离开时还原。 */
@Composable
private fun SystemBarTint(color: Color) {
    // The effect is keyed on view and colour. When the colour changes, the old onDispose first
    // restores the saved appearance, then the new run saves it again and applies the new one, so
    // leaving the screen always restores the value found on entry. A luminance above 0.5 selects
    // light status bars, which means dark icons. If the view's context is not an Activity,
    // controller is null and nothing is changed.
    val view = LocalView.current
    DisposableEffect(view, color) {
        val window = (view.context as? Activity)?.window
        val controller = window?.let { WindowCompat.getInsetsController(it, view) }
        val previous = controller?.isAppearanceLightStatusBars
        controller?.isAppearanceLightStatusBars = color.luminance() > 0.5f
        onDispose {
            if (controller != null && previous != null) controller.isAppearanceLightStatusBars = previous
        }
    }
}

@Composable
private fun NoticeTopBar(
    skin: RedesignSkin,
    alpha: Float,
    enabled: Boolean,
    iconColor: Color,
    progress: Float,
    title: String,
    webMode: Boolean,
    onBack: () -> Unit,
    onToggleView: (() -> Unit)?,
    onOpenBrowser: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(DetailGlass.CapsuleRadius)
    // The capsule fades as a whole through alpha. enabled gates the back button and both optional
    // actions together, so a hidden capsule takes no taps.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(DetailGlass.CapsuleHeight)
            .alpha(alpha)
            .clip(shape)
            .then(Modifier.drawBehind { drawRect(Color.White.copy(alpha = 0.16f)) }),
    ) {
        Row(
            modifier = Modifier.fillMaxSize().padding(start = 8.dp, end = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(DetailGlass.CapsuleButtonSize)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = enabled,
                        onClick = onBack,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                    contentDescription = "返回",
                    modifier = Modifier.size(DetailGlass.BackIconSize),
                    tint = iconColor,
                )
            }
            // weight(1f) gives the title all the width left between the back button and the
            // optional actions. The title stays on one centred line and ends in an ellipsis when
            // too long.
            Text(
                title,
                modifier = Modifier.weight(1f),
                color = skin.ink,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Each action appears only when its callback is non-null. The caller passes null for
            // both when the URL is empty, which leaves only back and the title.
            if (onToggleView != null) {
                VectorIconButton(
                    icon = if (webMode) Icons.Outlined.Article else Icons.Outlined.Language,
                    description = if (webMode) "切换正文视图" else "切换网页视图",
                    tint = if (webMode) skin.accent else skin.muted,
                    enabled = enabled,
                    onClick = onToggleView,
                )
            }
            if (onOpenBrowser != null) {
                VectorIconButton(
                    icon = Icons.Outlined.OpenInNew,
                    description = "浏览器打开原公告",
                    tint = skin.accent,
                    enabled = enabled,
                    onClick = onOpenBrowser,
                )
            }
        }
        // 底部阅读进度条
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 16.dp, end = 16.dp, bottom = 3.dp)
                .fillMaxWidth()
                .height(2.dp)
                .drawBehind { drawRect(skin.accent, size = Size(size.width * progress, size.height)) },
        )
    }
}

/**
 * Coordinates the whole page. Navigation arguments pick the URL and source label, a URL rule picks
 * the starting mode, and the view model's uiState feeds native mode. Scroll state then drives the
 * capsule reveal, the progress bar and the tint strength. Children are stacked in a root Box:
 * content with the frost modifier, the WebView, the tint, the round button and the capsule. zIndex
 * swaps the button and the capsule when the reveal state flips.
 */
@Composable
internal fun NoticeDetailScreen(
    navController: NavController,
    viewModel: NoticeDetailViewModel = hiltViewModel(),
) {
    // The arguments are captured once, at first composition, from the current back stack entry. A
    // missing url becomes an empty string. In that case the mode toggle and browser action are
    // hidden, and web mode shows the empty hint.
    val arguments = remember { navController.currentBackStackEntry?.arguments }
    val targetUrl = arguments?.getString("url") ?: ""
    // valueOf throws for a missing or unknown name. runCatching turns that into null, and the
    // label then falls back to the generic text.
    val sourceLabel = remember {
        runCatching { NoticeSource.valueOf(arguments?.getString("src") ?: "") }.getOrNull()?.label ?: "通知"
    }

    // Pops this screen. WebViewPage registers its own BackHandler further down the composition.
    // Compose gives priority to the most recently composed enabled handler, so in-page WebView
    // history is consumed first.
    BackHandler { navController.popBackStack() }

    val uiState by viewModel.readonlyUiState.collectAsStateWithLifecycle()
    val style = defaultStyle
    val skin = style.redesignSkinFor()
    val context = LocalContext.current
    val density = LocalDensity.current
    // Holds the URLs of attachments tapped in this screen instance. It is used only to show the
    // queued state. Plain remember does not survive recreation of the screen. Attachments that
    // share a URL also share the queued status.
    var queuedKeys by remember { mutableStateOf(emptySet<String>()) }
    // nry.jsp 页面与非本校域名的链接默认走网页视图
    val preferWeb = remember(targetUrl) {
        // A URL that fails to parse falls back to native. An empty URL has no host, so the check
        // becomes !"".contains(...), which is true. An empty URL therefore starts in web mode and
        // shows the empty hint.
        if (targetUrl.contains("nry.jsp", ignoreCase = true)) true
        else runCatching {
            !(Uri.parse(targetUrl).host ?: "").contains("hnit.edu.cn", ignoreCase = true)
        }.getOrDefault(false)
    }
    // Keyed on targetUrl, so a new URL resets the mode to that URL's preference.
    var showWeb by remember(targetUrl) { mutableStateOf(preferWeb) }
    LaunchedEffect(targetUrl) {
        // A load is requested only when the page opens in native mode. A page that starts in web
        // mode makes no view-model request here.
        if (!preferWeb) viewModel.loadDetail(targetUrl)
    }
    val detail = uiState.detail
    LaunchedEffect(detail) {
        // If a detail arrives with neither blocks nor attachments, the screen switches itself to
        // web mode so the page is not blank. The effect is keyed on detail, so it runs again for
        // each new detail object.
        if (detail != null && detail.blocks.isEmpty() && detail.attachments.isEmpty()) showWeb = true
    }

    val statusBarTop = with(density) { WindowInsets.statusBars.getTop(this).toDp() }
    // The top bar sits TopBarOffset below the status bar inset. contentTop is the bottom edge of
    // the capsule, where the content, the WebView and the hints start.
    val topBarTop = DetailGlass.TopBarOffset + statusBarTop
    val contentTop = DetailGlass.CapsuleHeight + topBarTop
    val contentTopPx = with(density) { contentTop.toPx() }
    val scrollState = rememberScrollState()
    var headerHeight by remember { mutableFloatStateOf(0f) }
    val topBarTopPx = with(density) { topBarTop.toPx() }
    val revealOffsetPx = with(density) { DetailGlass.RevealOffset.toPx() }
    // These derived states are created once. Reading them below still recomposes the screen on
    // every scroll change, which keeps progress, frost and reveal current.
    val scrollValue = remember { derivedStateOf { scrollState.value.toFloat() } }
    val scrollMax = remember { derivedStateOf { scrollState.maxValue.toFloat() } }
    // Example: scroll value 300 with max 1200 gives 0.25. When the content fits on screen, max is
    // 0 and progress stays 0 instead of dividing by zero.
    val scrollProgress = if (scrollMax.value > 0f) (scrollValue.value / scrollMax.value).coerceIn(0f, 1f) else 0f
    val frostFadePx = with(density) { DetailGlass.FrostFadeDistance.toPx() }
    // Tint strength ramps from 0 to 1 over the first FrostFadeDistance of scrolling. If that
    // distance were zero, it becomes a step that is 1 as soon as any scroll happens.
    val frostProgress = if (frostFadePx > 0f) {
        (scrollValue.value / frostFadePx).coerceIn(0f, 1f)
    } else {
        if (scrollValue.value > 0f) 1f else 0f
    }
    // 网页视图或正文头部滚出后，用胶囊顶栏替换圆形返回按钮
    val showCapsule = showWeb || scrollValue.value > headerHeight + topBarTopPx - revealOffsetPx
    // The two alphas animate in opposite directions from the same flag, so the round button fades
    // out while the capsule fades in.
    val capsuleAlpha by animateFloatAsState(if (showCapsule) 1f else 0f, label = "detailCapsuleAlpha")
    val roundButtonAlpha by animateFloatAsState(if (showCapsule) 0f else 1f, label = "detailRoundBtnAlpha")
    // Built once per composition lifetime. This screen reads only its restFactor and tint,
    // both used in the tint formula further down.
    val frost = remember {
        NoticeFrost(0.1f, DetailGlass.FrostBlur, 1.6f, DetailGlass.FrostFadeDistance.value, DetailGlass.FrostCornerRadius.value, false, false)
    }
    var rootHeight by remember { mutableFloatStateOf(0f) }
    // Receives the content top and the measured root height. rootHeight is 0 until the first
    // layout pass reports the real value.
    val frostModifier = rememberNoticeFrost(frost, skin.bg, contentTopPx, rootHeight, "noticeDetailFrost")
    // On API 31 and above, the tint alpha is scaled by tint. Below 31, a fixed 0.86 factor is
    // used instead.
    val useSystemBlur = Build.VERSION.SDK_INT >= 31
    val pageBackground = skin.bg
    SystemBarTint(pageBackground)
    // The round button sits over the header, so its tint is tested against the header's own 16%
    // accent mix. The capsule sits over the page, so its tint is tested against the background.
    // Above 0.42 luminance a dark icon is used; otherwise white.
    val roundButtonTint = if (lerp(skin.surface, skin.accent, 0.16f).luminance() > 0.42f) Color(0xFF15171C) else Color.White
    val capsuleTint = if (pageBackground.luminance() > 0.42f) Color(0xFF15171C) else Color.White

    Box(modifier = Modifier.fillMaxSize().onGloballyPositioned { rootHeight = it.size.height.toFloat() }) {
        Box(modifier = Modifier.fillMaxSize().then(frostModifier)) {
            Canvas(Modifier.fillMaxSize(), onDraw = SkinCanvasPainter(skin, style))
            // In web mode this box shows only the empty or unsupported-host hints. The WebView
            // itself is a sibling further down, outside the frost modifier.
            if (showWeb) {
                if (targetUrl.isEmpty()) {
                    HintText("内容为空", skin.muted)
                } else if (!isCampusUrl(targetUrl)) {
                    HintText("仅支持校内页面（hnit.edu.cn）", skin.muted)
                }
            } else if (!uiState.loading) {
                if (detail == null) {
                    Box(
                        modifier = Modifier.fillMaxSize().padding(top = contentTop),
                        contentAlignment = Alignment.Center,
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            // Falls back to the empty-content text when the view model reports no
                            // error message.
                            Text(uiState.error ?: "内容为空", color = skin.muted, fontSize = 13.sp)
                            Spacer(Modifier.height(12.dp))
                            Text(
                                "点此重试",
                                modifier = Modifier
                                    .clip(RoundedCornerShape(10.dp))
                                    .clickable { viewModel.loadDetail(targetUrl) }
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                color = skin.accent,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .overscrollBounce()
                            .verticalScroll(scrollState)
                            .verticalScrollBar(scrollState, MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f)),
                    ) {
                        // Pushes the header down to the same line as the round back button, so the
                        // two start out aligned.
                        Spacer(Modifier.height(topBarTop))
                        InfoHeader(
                            title = detail.title,
                            dateText = detail.date,
                            sourceLabel = sourceLabel,
                            skin = skin,
                            onHeightChanged = { headerHeight = it },
                        )
                        SkinnedCard(skin = skin) {
                            // Only Table and Paragraph blocks are drawn. Any other block kind
                            // renders nothing.
                            detail.blocks.forEach { block ->
                                when (block) {
                                    is NoticeBlock.Table -> NoticeTable(block, skin.ink, skin.line, skin.inkSoft)
                                    is NoticeBlock.Paragraph -> MarkdownText(block.text, skin.inkSoft)
                                    else -> Unit
                                }
                            }
                        }
                        if (detail.attachments.isNotEmpty()) {
                            Row(
                                modifier = Modifier.padding(start = 14.dp, top = 2.dp, end = 14.dp, bottom = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Box(
                                    Modifier
                                        .size(3.dp, 12.dp)
                                        .clip(RoundedCornerShape(2.dp))
                                        .background(skin.accent),
                                )
                                Spacer(Modifier.width(7.dp))
                                Text(
                                    "附件（${detail.attachments.size}）",
                                    color = skin.ink,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                            }
                            // Each attachment is keyed by its URL in queuedKeys. Tapping asks the
                            // view model to download and immediately marks the row as queued. The
                            // mark does not depend on whether the download later succeeds.
                            for (attachment in detail.attachments) {
                                val queued = attachment.url in queuedKeys
                                AttachmentRow(
                                    attachment = attachment,
                                    queued = queued,
                                    skin = skin,
                                    onClick = {
                                        viewModel.download(attachment, detail.title, sourceLabel) { ok ->
                                            if (ok) Toast.makeText(context, "已开始下载「${attachment.name}」，完成后见系统通知或「下载」目录", Toast.LENGTH_LONG).show()
                                            else Toast.makeText(context, "下载服务不可用", Toast.LENGTH_SHORT).show()
                                        }
                                        queuedKeys = queuedKeys + attachment.url
                                    },
                                )
                                Spacer(Modifier.height(10.dp))
                            }
                        }
                        Spacer(Modifier.height(DetailGlass.BottomSpacing))
                    }
                }
            } else {
                HintText("加载中…", skin.muted, contentTop)
            }
        }
        // The WebView is shown only for a non-empty URL whose host passes isCampusUrl. Every other
        // web-mode URL gets one of the hints above. It starts 8dp below the capsule and covers the
        // native layer.
        if (showWeb && targetUrl.isNotEmpty() && isCampusUrl(targetUrl)) {
            WebViewPage(
                url = targetUrl,
                color = skin.accent,
                modifier = Modifier.fillMaxSize().padding(top = contentTop + 8.dp),
            )
        }
        // Interpolates from restFactor at the top of the page up to 1 at full fade. Example:
        // restFactor 0.3 and frostProgress 0.5 give 0.3 + 0.7 × 0.5 = 0.65.
        val frostAlpha = (1f - frost.restFactor) * frostProgress + frost.restFactor
        TopFrostTint(
            contentTopPx,
            skin.bg,
            if (useSystemBlur) frost.tint * frostAlpha else frostAlpha * 0.86f,
            with(density) { DetailGlass.FrostCornerRadius.toPx() },
        )
        // Once the fade-out brings alpha to 0.01 or below, the button leaves composition entirely
        // instead of staying as an invisible node.
        if (roundButtonAlpha > 0.01f) {
            BackButton(
                color = roundButtonTint,
                alpha = roundButtonAlpha,
                enabled = !showCapsule,
                onClick = { navController.popBackStack() },
                modifier = Modifier
                    .zIndex(if (showCapsule) 1f else 2f)
                    .padding(start = DetailGlass.RoundButtonStart, top = topBarTop),
            )
        }
        // The capsule title falls back to a generic text while the detail is null, including in
        // web mode where nothing is loaded.
        val title = detail?.title ?: "通知详情"
        // The toggle is offered only when there is a URL to switch between.
        val onToggleView: (() -> Unit)? = if (targetUrl.isNotEmpty()) {
            { showWeb = !showWeb }
        } else {
            null
        }
        // Hands the URL to any app that can view it. FLAG_ACTIVITY_NEW_TASK allows starting from a
        // context that is not an Activity. runCatching swallows failures such as no matching app,
        // so the tap then does nothing.
        val onOpenBrowser: (() -> Unit)? = if (targetUrl.isNotEmpty()) {
            {
                runCatching {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                }
            }
        } else {
            null
        }
        // The capsule accepts taps only while showCapsule is true. When shown, its zIndex of 2
        // puts it above the round button.
        NoticeTopBar(
            skin = skin,
            alpha = capsuleAlpha,
            enabled = showCapsule,
            iconColor = capsuleTint,
            progress = scrollProgress,
            title = title,
            webMode = showWeb,
            onBack = { navController.popBackStack() },
            onToggleView = onToggleView,
            onOpenBrowser = onOpenBrowser,
            modifier = Modifier
                .zIndex(if (showCapsule) 2f else 1f)
                .padding(
                    start = DetailGlass.CapsuleHorizontalPadding,
                    top = topBarTop,
                    end = DetailGlass.CapsuleHorizontalPadding,
                ),
        )
    }
}

/** 公告保留 Markdown：解析成块后渲染，不把 # - • 之类源码符号原样露给用户。 */
@Composable
internal fun MarkdownText(text: String, color: Color) {
    val line = text.trim()
    // A line starting with two or more # becomes a heading, and every leading # is stripped, so
    // "### Title" becomes "Title". A line with a single # falls to the paragraph case and keeps
    // the #. "- " and "• " both mark list items. Example: "- **Note** text" becomes a list item
    // whose spans come from parseInline on "**Note** text".
    val doc = when {
        line.startsWith("##") -> NoticeMarkdown.Doc(
            NoticeMarkdown.Kind.HEADING,
            NoticeMarkdown.parseInline(line.trimStart('#').trim()),
        )
        line.startsWith("- ") -> NoticeMarkdown.Doc(
            NoticeMarkdown.Kind.LIST,
            NoticeMarkdown.parseInline(line.removePrefix("- ").trim()),
        )
        line.startsWith("• ") -> NoticeMarkdown.Doc(
            NoticeMarkdown.Kind.LIST,
            NoticeMarkdown.parseInline(line.removePrefix("• ").trim()),
        )
        else -> NoticeMarkdown.Doc(NoticeMarkdown.Kind.PARAGRAPH, NoticeMarkdown.parseInline(line))
    }
    // Each span is appended under its own style. Null weight or style leaves the Text's own
    // settings in place, so a non-bold span inside a heading still gets the heading's SemiBold.
    val annotated = buildAnnotatedString {
        for (span in doc.spans) {
            withStyle(
                SpanStyle(
                    fontWeight = if (span.bold) FontWeight.SemiBold else null,
                    fontStyle = if (span.italic) FontStyle.Italic else null,
                ),
            ) { append(span.text) }
        }
    }
    when (doc.kind) {
        NoticeMarkdown.Kind.HEADING -> Text(
            text = annotated,
            color = color,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 22.sp,
            modifier = Modifier.padding(top = 14.dp, bottom = 8.dp),
        )
        // List items draw their own bullet glyph, followed by a 9dp gap. The bullet and the item
        // text share a 23sp line height, so the bullet lines up with the first line of text.
        NoticeMarkdown.Kind.LIST -> Row(
            modifier = Modifier.padding(bottom = 10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text("•", color = color, fontSize = 13.5.sp, lineHeight = 23.sp)
            Spacer(Modifier.width(9.dp))
            Text(annotated, color = color, fontSize = 13.5.sp, lineHeight = 23.sp)
        }
        else -> Text(
            text = annotated,
            color = color,
            fontSize = 13.5.sp,
            lineHeight = 23.sp,
            modifier = Modifier.padding(bottom = 10.dp),
        )
    }
}

/** 先把 rowspan/colspan 摊平成规整网格，再按列均分宽度排布单元格。 */
@Composable
internal fun NoticeTable(
    table: NoticeBlock.Table,
    headerColor: Color,
    borderColor: Color,
    cellColor: Color,
) {
    // Converts the span-based rows into placed cells on a grid, using an occupancy matrix. Each
    // cell takes the first column in its row that no earlier rowspan has claimed. Example: row 0
    // is [A rowSpan 2, B] and row 1 is [C]. A goes to (0,0) and also claims (1,0), B goes to
    // (0,1), and C skips column 0 and lands at (1,1).
    val grid = remember(table) {
        val occupied = ArrayList<MutableList<Boolean>>()
        val cellsOut = ArrayList<NoticeTableGrid.PlacedCell>()
        var maxCols = 0
        table.rows.forEachIndexed { r, cells ->
            while (occupied.size <= r) occupied.add(ArrayList())
            val rowOcc = occupied[r]
            var c = 0
            for (cell in cells) {
                // 跳过被上方行 rowspan 占住的列
                while (rowOcc.getOrNull(c) == true) c++
                val cs = cell.colSpan.coerceAtLeast(1)
                val rs = cell.rowSpan.coerceAtLeast(1)
                cellsOut.add(
                    NoticeTableGrid.PlacedCell(cell.text, cell.isHeader || r == 0, r, c, rs, cs)
                )
                // 占位：本格向下 rowspan 行、向右 colspan 列
                for (dr in 0 until rs) {
                    val rr = r + dr
                    while (occupied.size <= rr) occupied.add(ArrayList())
                    val occRow = occupied[rr]
                    for (dc in 0 until cs) {
                        val cc = c + dc
                        while (occRow.size <= cc) occRow.add(false)
                        occRow[cc] = true
                    }
                }
                c += cs
            }
            // The column count is the widest occupancy row seen so far, measured after this row's
            // cells have claimed their slots.
            maxCols = maxOf(maxCols, rowOcc.size)
        }
        // The row count is the size of the occupancy list. It can exceed the number of source rows
        // when a rowspan reaches past the last row.
        NoticeTableGrid.Grid(cellsOut, occupied.size, maxCols)
    }
    // A table with no cells or no columns renders nothing at all.
    if (grid.placed.isEmpty() || grid.colCount == 0) return

    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .border(1.dp, borderColor, RoundedCornerShape(10.dp)),
    ) {
        Layout(
            content = {
                for (cell in grid.placed) {
                    Box(
                        modifier = Modifier
                            .border(0.5.dp, borderColor)
                            .background(if (cell.header) borderColor.copy(alpha = 0.15f) else Color.Transparent)
                            .padding(horizontal = 8.dp, vertical = 7.dp),
                    ) {
                        Text(
                            text = cell.text,
                            color = if (cell.header) headerColor else cellColor,
                            fontSize = 12.sp,
                            fontWeight = if (cell.header) FontWeight.SemiBold else FontWeight.Normal,
                            lineHeight = 17.sp,
                        )
                    }
                }
            },
        ) { measurables, constraints ->
            val columnWidth = constraints.maxWidth / grid.colCount
            val rowHeights = IntArray(grid.rowCount)
            // Each cell's minimum intrinsic height is taken at its full span width. For example, a
            // colSpan 2 cell is measured at two column widths.
            val cellHeights = grid.placed.mapIndexed { index, cell ->
                measurables[index].minIntrinsicHeight(columnWidth * cell.colSpan)
            }
            // First pass: only single-row cells set row heights. Each row gets its tallest such
            // cell.
            grid.placed.forEachIndexed { index, cell ->
                if (cell.rowSpan == 1) rowHeights[cell.row] = maxOf(rowHeights[cell.row], cellHeights[index])
            }
            // 跨行单元格放不下时，把差额补到它覆盖的最后一行
            grid.placed.forEachIndexed { index, cell ->
                if (cell.rowSpan > 1) {
                    // Second pass for rowspan cells. lastRow is clamped to the grid. If the cell
                    // needs more height than its spanned rows give, the shortfall goes to its last
                    // row. Example: rows of 40 and 30 under a cell needing 100 turn the last row
                    // into 60.
                    val lastRow = minOf(cell.row + cell.rowSpan, grid.rowCount) - 1
                    val spanned = (cell.row..lastRow).sumOf { rowHeights[it] }
                    if (cellHeights[index] > spanned) rowHeights[lastRow] += cellHeights[index] - spanned
                }
            }
            val rowTops = IntArray(grid.rowCount)
            // Row tops are running sums of the heights above, so row 0 starts at 0.
            for (r in 1 until grid.rowCount) rowTops[r] = rowTops[r - 1] + rowHeights[r - 1]
            val placeables = grid.placed.mapIndexed { index, cell ->
                val lastRow = minOf(cell.row + cell.rowSpan, grid.rowCount) - 1
                val height = (cell.row..lastRow).sumOf { rowHeights[it] }
                // Fixed constraints force every cell box to fill its whole span area. This lets
                // the 0.5dp borders meet and form a continuous grid.
                measurables[index].measure(Constraints.fixed(columnWidth * cell.colSpan, height))
            }
            // The table's height is the sum of all row heights. Cells are placed from their column
            // index and their starting row's top.
            layout(constraints.maxWidth, rowHeights.sum()) {
                placeables.forEachIndexed { index, placeable ->
                    val cell = grid.placed[index]
                    placeable.place(cell.col * columnWidth, rowTops[cell.row])
                }
            }
        }
    }
}

/** 内嵌 WebView：展示校内网页，带加载进度条。 */
@Composable
internal fun WebViewPage(url: String, color: Color, modifier: Modifier = Modifier) {
    // Starts at 100 so no progress bar shows before the WebChromeClient first reports progress.
    // The callback then writes this state.
    val progress = remember { mutableIntStateOf(100) }
    val webViewRef = remember { mutableStateOf<WebView?>(null) }
    // Read during composition from the stored WebView. It is false until the factory has run and
    // stored the view.
    val canGoBack = webViewRef.value?.canGoBack() == true

    // WebView 自己能回上一页就先回
    BackHandler(enabled = canGoBack) { webViewRef.value?.goBack() }

    Box(modifier = modifier) {
        // The factory runs once, and no update block is given. The URL is therefore loaded only at
        // creation, and a later url argument does not reload the page.
        AndroidView(
            factory = { ctx ->
                WebView(ctx).apply {
                    // Setting a plain WebViewClient keeps link navigation inside this WebView
                    // instead of handing links to an external app.
                    webViewClient = WebViewClient()
                    webChromeClient = object : WebChromeClient() {
                        override fun onProgressChanged(view: WebView?, newProgress: Int) {
                            progress.intValue = newProgress
                        }
                    }
                    loadUrl(url)
                    webViewRef.value = this
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
        val current = progress.intValue
        // The bar shows only while loading is partway, from 1 to 99. Both 0 and 100 hide it.
        if (current in 1..99) {
            LinearProgressIndicator(
                progress = progress.intValue / 100f,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .height(2.dp),
                color = color,
            )
        }
    }
}

/** 回到通知列表：栈里已有就直接弹回，否则新开。 */
internal fun navigateToNotices(navController: NavController) {
    // popBackStack with a route returns true when that destination is on the stack. inclusive =
    // false keeps it, so it becomes the top again.
    if (navController.popBackStack("notices", inclusive = false)) return
    // Otherwise navigates fresh. Everything above the start destination is popped first, and
    // launchSingleTop prevents a duplicate copy on top.
    navController.navigate("notices") {
        popUpTo(navController.graph.startDestinationId)
        launchSingleTop = true
    }
}

/**
 * Accepts the exact campus host or any subdomain of it. A URL with no host, such as an empty or
 * relative one, or any parse failure, gives false.
 */
private fun isCampusUrl(url: String): Boolean =
    runCatching {
        val h = Uri.parse(url).host
        h != null && (h == "hnit.edu.cn" || h.endsWith(".hnit.edu.cn"))
    }.getOrDefault(false)

/** 附件交第三方阅读器打开；没装能打开这文件的应用时给个提示。 */
internal fun openAttachment(context: Context, uri: Uri?, mimeType: String?) {
    // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the viewer.
    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read a content URI. When startActivity
    // throws, for example because no app handles the type, a short toast is shown instead.
    runCatching {
        context.startActivity(
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, mimeType)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
        )
    }.onFailure {
        Toast.makeText(context, "未找到可打开此文件的应用", Toast.LENGTH_SHORT).show()
    }
}

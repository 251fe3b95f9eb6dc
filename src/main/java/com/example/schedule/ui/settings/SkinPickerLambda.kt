/*
 * Renders the body of a skin chooser as a vertically scrolling column with one row per entry in a
 * fixed list of twenty skins. Each row has a radio button, a 30×18 dp gradient swatch and a label,
 * and the row equal to selectedSkin gets a tinted background and a bold label. The selection, the
 * solid-paper spec and three click callbacks are fixed when the object is built, and invoke()
 * reads them each time it composes. CUSTOM and SOLID rows send clicks to their own no-argument
 * callbacks, and every other skin passes itself to onSkinClick. The list never changes its own
 * highlight, so a new selection only shows once the caller builds or recomposes it with a new
 * selectedSkin.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.ui.theme.SkinSpec

/** Content of the skin picker dialog: a scrollable list with one selectable row per skin. */
internal class SkinPickerLambda(
    private val selectedSkin: ScheduleSkin,
    private val onCustomClick: () -> Unit,
    private val onSolidClick: () -> Unit,
    private val onSkinClick: (ScheduleSkin) -> Unit,
    private val solidSpec: SkinSpec,
) {
    /**
     * Declaring invoke as an operator lets an instance be called like a composable lambda, as
     * instance(), and it reads the constructor values on every composition.
     */
    @Composable
    operator fun invoke() {
            // rememberScrollState keeps the scroll offset across recompositions, so a click that
            // triggers recomposition does not jump the list back to the top when the rows are
            // taller than the available height.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 皮肤预览色读 ScheduleSkin.spec 的 tokens 渐变；
                // 列表末尾为「自定义主题」入口
                listOf(
                    ScheduleSkin.MIST,
                    ScheduleSkin.PEACH,
                    ScheduleSkin.MINT,
                    ScheduleSkin.SAKURA,
                    ScheduleSkin.INDIGO,
                    ScheduleSkin.LEMON,
                    ScheduleSkin.CREAM,
                    ScheduleSkin.GLASS,
                    ScheduleSkin.PUDDING,
                    ScheduleSkin.CLOUD,
                    ScheduleSkin.PAINT,
                    ScheduleSkin.GRAPE,
                    ScheduleSkin.MATCHA,
                    ScheduleSkin.AMETHYST,
                    ScheduleSkin.NEBULA,
                    ScheduleSkin.AURORA,
                    ScheduleSkin.MILKY,
                    ScheduleSkin.CLAY,
                    ScheduleSkin.SOLID,
                    ScheduleSkin.CUSTOM,
                ).forEach { skin ->
                    // CUSTOM 行点击走 onCustomClick；其选中态只看 selectedSkin == CUSTOM。
                    if (skin == ScheduleSkin.CUSTOM) {
                        // Each skin appears once in the list, so at most one row is highlighted,
                        // and if selectedSkin matches none of the twenty entries, no row is.
                        val sel = (skin == selectedSkin)
                        // The modifier order matters: clip comes before background and clickable,
                        // so both the tint and the ripple follow the 12 dp rounded corners, and
                        // padding comes last, so the tinted, clickable area includes the 8/10 dp
                        // inset around the content.
                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(
                                        if (sel) {
                                            // A selected row is tinted with primary at 10% alpha,
                                            // so it stays faint enough for the primary-colored
                                            // label on top to remain readable.
                                            MaterialTheme.colorScheme.primary
                                                .copy(alpha = 0.10f)
                                        } else {
                                            // Unselected rows draw no background, so the container
                                            // behind the column shows through.
                                            Color.Transparent
                                        },
                                    ).clickable(onClick = onCustomClick)
                                    .padding(horizontal = 8.dp, vertical = 10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The radio button gets the same callback as the row, so a tap on the
                            // button or anywhere else in the row calls onCustomClick.
                            RadioButton(selected = sel, onClick = onCustomClick)
                            // This 6 dp gap separates the radio from the swatch, and the same
                            // widths are used in every branch so all swatches line up in one
                            // column.
                            Spacer(Modifier.width(6.dp))
                            // The custom swatch is a fixed four-stop gradient that reads no spec,
                            // so it looks the same whatever custom colors are in effect.
                            Box(
                                modifier =
                                    Modifier
                                        .size(width = 30.dp, height = 18.dp)
                                        .clip(RoundedCornerShape(9.dp))
                                        .background(
                                            Brush.horizontalGradient(
                                                listOf(
                                                    Color(0xFF5B8DEF),
                                                    Color(0xFFE25E5E),
                                                    Color(0xFF48A884),
                                                    Color(0xFFF6A83C),
                                                ),
                                            ),
                                        ),
                            )
                            // This 10 dp gap between swatch and label matches the other two
                            // branches, so the labels start at the same x position in every row.
                            Spacer(Modifier.width(10.dp))
                            // 选中时文字变 primary + Bold
                            Text(
                                text = "自定义主题 · 调色盘选色 ›",
                                color =
                                    if (sel) {
                                        // The selected label uses primary, the same color as the
                                        // row tint, at full opacity.
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        // An unselected label uses onSurface, the normal text
                                        // color.
                                        MaterialTheme.colorScheme.onSurface
                                    },
                                fontWeight =
                                    if (sel) {
                                        // FontWeight is written with its full package name because
                                        // it is not imported in this file.
                                        androidx.compose.ui.text.font.FontWeight.Bold
                                    } else {
                                        // Normal weight for unselected rows keeps only the chosen
                                        // row emphasized.
                                        androidx.compose.ui.text.font.FontWeight.Normal
                                    },
                                style = MaterialTheme.typography.bodyLarge,
                            )
                        }
                    } else if (skin == ScheduleSkin.SOLID) {
                        // 纯色纸面：预览色块用 solidSpec 的 bgTop/primary
                        val sel = (skin == selectedSkin)
                        // This is the same row layout as the CUSTOM branch; only the click
                        // callback and the swatch colors differ.
                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(
                                        if (sel) {
                                            // The SOLID row uses the same 10% primary tint for
                                            // selection as the other rows.
                                            MaterialTheme.colorScheme.primary
                                                .copy(alpha = 0.10f)
                                        } else {
                                            // SOLID is unselected here, so the row shows the
                                            // container background through a transparent fill.
                                            Color.Transparent
                                        },
                                    ).clickable(onClick = onSolidClick)
                                    .padding(horizontal = 8.dp, vertical = 10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Both the row and the radio call onSolidClick, which takes no
                            // argument, unlike the generic skin rows.
                            RadioButton(selected = sel, onClick = onSolidClick)
                            // The gap width matches the other branches so the swatch column stays
                            // aligned.
                            Spacer(Modifier.width(6.dp))
                            // The swatch blends from solidSpec.bgTop to solidSpec.primary, so it
                            // shows the colors passed in by the caller rather than anything in
                            // ScheduleSkin.SOLID.spec.
                            Box(
                                modifier =
                                    Modifier
                                        .size(width = 30.dp, height = 18.dp)
                                        .clip(RoundedCornerShape(9.dp))
                                        .background(
                                            Brush.horizontalGradient(
                                                listOf(
                                                    solidSpec.bgTop,
                                                    solidSpec.primary,
                                                ),
                                            ),
                                        ),
                            )
                            // This gap matches the other rows so the label column stays aligned.
                            Spacer(Modifier.width(10.dp))
                            // The label is fixed text, and it is emphasized only when selectedSkin
                            // is SOLID.
                            Text(
                                text = "纯色纸面 · 调色盘选色 ›",
                                color =
                                    if (sel) {
                                        // The selected color matches the primary used for the row
                                        // tint.
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        // Unselected SOLID text uses onSurface, the same as the
                                        // other branches.
                                        MaterialTheme.colorScheme.onSurface
                                    },
                                fontWeight =
                                    if (sel) {
                                        // The selected SOLID label is bold.
                                        androidx.compose.ui.text.font.FontWeight.Bold
                                    } else {
                                        // The unselected SOLID label has normal weight.
                                        androidx.compose.ui.text.font.FontWeight.Normal
                                    },
                                style = MaterialTheme.typography.bodyLarge,
                            )
                        }
                    } else {
                        // 选中行背景为半透明 primary
                        val sel = (skin == selectedSkin)
                        // This branch covers all eighteen named skins, and the click lambda
                        // captures the loop's skin, so each row reports its own skin to
                        // onSkinClick.
                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(
                                        if (sel) {
                                            // The selected-row tint is the same as in the CUSTOM
                                            // and SOLID branches.
                                            MaterialTheme.colorScheme.primary
                                                .copy(alpha = 0.10f)
                                        } else {
                                            // Unselected named-skin rows have no fill.
                                            Color.Transparent
                                        },
                                    ).clickable { onSkinClick(skin) }
                                    .padding(horizontal = 8.dp, vertical = 10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The radio's onClick wraps the same call as the row's clickable, so
                            // both paths pass the identical skin.
                            RadioButton(
                                selected = sel,
                                onClick = { onSkinClick(skin) },
                            )
                            // This gap matches the other branches.
                            Spacer(Modifier.width(6.dp))
                            // 色块读 spec 的渐变 token
                            Box(
                                modifier =
                                    Modifier
                                        .size(width = 30.dp, height = 18.dp)
                                        .clip(RoundedCornerShape(9.dp))
                                        .background(
                                            Brush.horizontalGradient(
                                                listOf(
                                                    skin.spec.primary,
                                                    skin.spec.secondary,
                                                ),
                                            ),
                                        ),
                            )
                            // This gap matches the other branches, so all labels line up.
                            Spacer(Modifier.width(10.dp))
                            // 深色皮肤（spec.dark）追加「（深色）」标签
                            val darkTag = if (skin.spec.dark) "（深色）" else ""
                            // The label is displayName with the dark tag appended when
                            // skin.spec.dark is true; for non-dark skins, displayName is shown
                            // unchanged.
                            Text(
                                text = skin.displayName + darkTag,
                                color = if (sel) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                                fontWeight =
                                    if (sel) {
                                        // The selected label is bold, as in the other branches.
                                        androidx.compose.ui.text.font.FontWeight.Bold
                                    } else {
                                        // An unselected label has normal weight.
                                        androidx.compose.ui.text.font.FontWeight.Normal
                                    },
                                style = MaterialTheme.typography.bodyLarge,
                            )
                        }
                    }
                }
            }
    }
}

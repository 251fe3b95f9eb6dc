/*
 * Renders the settings section for choosing a home-screen widget skin, then shows resizing tips,
 * three illustrative images and a button bound to panelState. Each option card compares the skin
 * number in settingsState with its own constant to decide whether it is highlighted. When tapped,
 * the card hands a remembered action built from viewModel back to the caller, so a click flows
 * into the view model while the highlight always follows whatever settingsState holds. The class
 * keeps only its four constructor values and has no state of its own. All UI comes from invoke,
 * which must run inside a composition. Cards are grouped by spacing and one subheading inside a
 * single non-lazy scrolling column.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.theme.SkinSpec

// Scrollable widget skin picker shown on the settings screen.
class SettingsPreviewLambda(
    private val viewModel: SettingsViewModel,
    private val settingsState: State<AppSettings>,
    private val skinSpec: SkinSpec,
    private val panelState: MutableState<Boolean>
) {

    /**
     * Being an operator, invoke lets an instance be called like a function inside other
     * composables, for example previewLambda(). It reads settingsState.value during composition,
     * so Compose recomposes it whenever that State changes and every selected flag below is
     * recalculated.
     */
    @Composable
    operator fun invoke() {
        // A Column with verticalScroll composes every card, preview and image at once, even those
        // off screen, so each preview composable runs on every recomposition that reaches it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .overscrollBounce()
                .verticalScroll(rememberScrollState())
        ) {
            // This is the section heading. It only displays text and reads no state.
            Text(
                text = "小组件皮肤",
                modifier = Modifier.padding(bottom = 8.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )

            // 皮肤0
            val skin0Selected = settingsState.value.widgetSkin == 0
            // The remember is keyed on viewModel, so this click lambda is created once and the
            // card receives the same instance on every recomposition. A different viewModel
            // instance creates a new lambda that targets it.
            val skin0Action = remember(viewModel) { { viewModel.setWidgetSkin(0) } }
            // Selection, click handling and preview are passed in separately. The card itself
            // decides how to draw the highlight, and this code only supplies the Boolean.
            SettingsOptionCard(
                title = "简约白底",
                description = "近白底色，主题色点缀（经典样式）",
                selected = skin0Selected,
                onClick = skin0Action,
                preview = { SimpleWhitePreview(skinSpec) }
            )

            // 皮肤1
            Spacer(modifier = Modifier.height(10.dp))
            // Every selected flag compares the same widgetSkin value with a different constant
            // from 0 to 32. At most one card is ever highlighted: for example, widgetSkin = 1
            // makes only this flag true. A value outside 0..32 highlights none.
            val skin1Selected = settingsState.value.widgetSkin == 1
            // This uses the same keyed-remember pattern as skin 0, and only the constant handed to
            // setWidgetSkin changes from card to card.
            val skin1Action = remember(viewModel) { { viewModel.setWidgetSkin(1) } }
            // The previews for skins 0, 1, 2, 3, 4, 6 and 8 receive skinSpec. Most of the others
            // take no arguments, so skinSpec is not passed to them.
            SettingsOptionCard(
                title = "毛玻璃液态磨砂",
                description = "半透明磨砂玻璃质感，透出壁纸，颜色随 App 主题联动",
                selected = skin1Selected,
                onClick = skin1Action,
                preview = { FrostedGlassPreview(skinSpec) }
            )

            // 皮肤2
            Spacer(modifier = Modifier.height(10.dp))
            val skin2Selected = settingsState.value.widgetSkin == 2
            val skin2Action = remember(viewModel) { { viewModel.setWidgetSkin(2) } }
            // The skin number is fixed by the literal in both the selected check and the action.
            // Adding or reordering a card means changing both literals together, because no list
            // or enum ties them.
            SettingsOptionCard(
                title = "暗夜碳纤",
                description = "固定深灰底 + 主题色点缀，深色壁纸最搭（不随 App 主题明暗变化）",
                selected = skin2Selected,
                onClick = skin2Action,
                preview = { DarkCarbonPreview(skinSpec) }
            )

            // 皮肤3
            Spacer(modifier = Modifier.height(10.dp))
            val skin3Selected = settingsState.value.widgetSkin == 3
            val skin3Action = remember(viewModel) { { viewModel.setWidgetSkin(3) } }
            SettingsOptionCard(
                title = "主题浸染",
                description = "主题色实底 + 白字，桌面上一眼认出的主题色卡片",
                selected = skin3Selected,
                onClick = skin3Action,
                preview = { ThemeFillPreview(skinSpec) }
            )

            // 皮肤4
            Spacer(modifier = Modifier.height(10.dp))
            // Skin 4 follows the same pattern: it is selected when widgetSkin is 4, and the click
            // calls setWidgetSkin(4).
            val skin4Selected = settingsState.value.widgetSkin == 4
            val skin4Action = remember(viewModel) { { viewModel.setWidgetSkin(4) } }
            SettingsOptionCard(
                title = "新拟态白",
                description = "uiverse strong-zebra-87：#E0E0E0 底 + 右下灰影/左上高光（新拟态）",
                selected = skin4Selected,
                onClick = skin4Action,
                preview = { NeumorphicWhitePreview(skinSpec) }
            )

            // 皮肤5
            Spacer(modifier = Modifier.height(10.dp))
            // GradientGlowPreview is called with no arguments, unlike the skinSpec-based previews
            // around it.
            val skin5Selected = settingsState.value.widgetSkin == 5
            val skin5Action = remember(viewModel) { { viewModel.setWidgetSkin(5) } }
            SettingsOptionCard(
                title = "渐变辉光",
                description = "uiverse witty-deer-12：蓝紫黄三色渐变 + 同色模糊辉光外扩",
                selected = skin5Selected,
                onClick = skin5Action,
                preview = { GradientGlowPreview() }
            )

            // 皮肤6
            Spacer(modifier = Modifier.height(10.dp))
            // Skin 6 passes skinSpec to its preview, like most of the first nine cards.
            val skin6Selected = settingsState.value.widgetSkin == 6
            val skin6Action = remember(viewModel) { { viewModel.setWidgetSkin(6) } }
            SettingsOptionCard(
                title = "黏土内阴影",
                description = "uiverse yellow-panda-85：浅蓝灰底，顶部压暗、底部提亮（黏土质感）",
                selected = skin6Selected,
                onClick = skin6Action,
                preview = { ClayInnerShadowPreview(skinSpec) }
            )

            // 皮肤7
            Spacer(modifier = Modifier.height(10.dp))
            // The selected flag for this card still compares widgetSkin with its own number.
            val skin7Selected = settingsState.value.widgetSkin == 7
            // This card and the next two take their onClick from a SettingsViewModelAction object
            // remembered per viewModel, not from an inline setWidgetSkin lambda. Whatever they do
            // on click is defined by that class and the number passed to it.
            val skin7Action = remember(viewModel) { SettingsViewModelAction(viewModel, 0) }
            SettingsOptionCard(
                title = "三色棱镜",
                description = "uiverse cuddly-gecko-29：三色渐变 + 底部三层内阴影 + 下方投影",
                selected = skin7Selected,
                onClick = skin7Action,
                preview = { TriColorPrismPreview() }
            )

            // 皮肤8
            Spacer(modifier = Modifier.height(10.dp))
            val skin8Selected = settingsState.value.widgetSkin == 8
            // This card is also remembered with viewModel as the key, so a new viewModel instance
            // builds a new SettingsViewModelAction.
            val skin8Action = remember(viewModel) { SettingsViewModelAction(viewModel, 1) }
            SettingsOptionCard(
                title = "粉蓝新拟态",
                description = "uiverse clever-walrus-99：粉→蓝 135° 渐变 + 双向柔和阴影",
                selected = skin8Selected,
                onClick = skin8Action,
                preview = { PinkBlueNeumorphicPreview(skinSpec) }
            )

            // 皮肤9 - 糖果日记本
            Spacer(modifier = Modifier.height(10.dp))
            // From here on the local names change style, but the compared constants keep rising by
            // one: 9, 10, 11 and so on.
            val y2k1Selected = settingsState.value.widgetSkin == 9
            // This is the last card whose onClick is a SettingsViewModelAction. From the next card
            // on, actions go back to direct setWidgetSkin calls.
            val y2k1Action = remember(viewModel) { SettingsViewModelAction(viewModel, 2) }
            SettingsOptionCard(
                title = "① 糖果日记本",
                description = "米白纸面 + 顶部琥珀胶带 + 蜡笔色条 + 点排虚线",
                selected = y2k1Selected,
                onClick = y2k1Action,
                preview = { CandyDiaryPreview() }
            )

            // 皮肤10 - 奶油便签
            Spacer(modifier = Modifier.height(10.dp))
            // Skins 10 to 20 all use previews with no parameters, so their look in this list does
            // not depend on skinSpec.
            val y2k2Selected = settingsState.value.widgetSkin == 10
            // The number passed here must equal the one in the selected check on the line above,
            // or tapping this card would not highlight it.
            val y2k2Action = remember(viewModel) { { viewModel.setWidgetSkin(10) } }
            SettingsOptionCard(
                title = "② 奶油便签",
                description = "奶油黄便利贴 + 顶部红图钉 + 点排虚线",
                selected = y2k2Selected,
                onClick = y2k2Action,
                preview = { CreamNotePreview() }
            )

            // 皮肤11 - 薄荷苏打
            Spacer(modifier = Modifier.height(10.dp))
            // Skin 11 is selected when widgetSkin is 11.
            val y2k3Selected = settingsState.value.widgetSkin == 11
            val y2k3Action = remember(viewModel) { { viewModel.setWidgetSkin(11) } }
            SettingsOptionCard(
                title = "③ 薄荷苏打",
                description = "薄荷奶绿渐变 + 白瓷徽章 + 果茶色系",
                selected = y2k3Selected,
                onClick = y2k3Action,
                preview = { MintSodaPreview() }
            )

            // 皮肤12 - 车票存根
            Spacer(modifier = Modifier.height(10.dp))
            // Skin 12 is selected when widgetSkin is 12. Its description mentions a barcode driven
            // by week progress, but this preview gets no week data from this code.
            val y2k4Selected = settingsState.value.widgetSkin == 12
            val y2k4Action = remember(viewModel) { { viewModel.setWidgetSkin(12) } }
            SettingsOptionCard(
                title = "④ 车票存根",
                description = "米白票面 + TODAY 墨章 + 底部学期条码（粗细=周进度）",
                selected = y2k4Selected,
                onClick = y2k4Action,
                preview = { TicketStubPreview() }
            )

            // 皮肤13 - 天空之窗
            Spacer(modifier = Modifier.height(10.dp))
            // Skin 13 is selected when widgetSkin is 13.
            val y2k5Selected = settingsState.value.widgetSkin == 13
            val y2k5Action = remember(viewModel) { { viewModel.setWidgetSkin(13) } }
            SettingsOptionCard(
                title = "⑤ 天空之窗",
                description = "淡天蓝渐变 + 右上小太阳与白云",
                selected = y2k5Selected,
                onClick = y2k5Action,
                preview = { SkyWindowPreview() }
            )

            // 皮肤14 - 蜜桃奶昔
            Spacer(modifier = Modifier.height(10.dp))
            // Skin 14 is selected when widgetSkin is 14.
            val y2k6Selected = settingsState.value.widgetSkin == 14
            val y2k6Action = remember(viewModel) { { viewModel.setWidgetSkin(14) } }
            SettingsOptionCard(
                title = "⑥ 蜜桃奶昔",
                description = "蜜桃→奶橙→蔷薇三段软渐变",
                selected = y2k6Selected,
                onClick = y2k6Action,
                preview = { PeachShakePreview() }
            )

            // 皮肤15 - 表盘周历
            Spacer(modifier = Modifier.height(10.dp))
            // Skin 15 is selected when widgetSkin is 15.
            val y2k7Selected = settingsState.value.widgetSkin == 15
            val y2k7Action = remember(viewModel) { { viewModel.setWidgetSkin(15) } }
            SettingsOptionCard(
                title = "⑦ 表盘周历",
                description = "米白瓷面 + 表环徽标显示周次（指针的可达性近似）",
                selected = y2k7Selected,
                onClick = y2k7Action,
                preview = { DialWeekPreview() }
            )

            // 皮肤16 - 糖果彩虹
            Spacer(modifier = Modifier.height(10.dp))
            // Skin 16 is selected when widgetSkin is 16.
            val y2k8Selected = settingsState.value.widgetSkin == 16
            val y2k8Action = remember(viewModel) { { viewModel.setWidgetSkin(16) } }
            SettingsOptionCard(
                title = "⑧ 糖果彩虹",
                description = "纯白底 + 顶缘五色虹带 + 彩虹色条",
                selected = y2k8Selected,
                onClick = y2k8Action,
                preview = { CandyRainbowPreview() }
            )

            // 皮肤17 - 报纸公告
            Spacer(modifier = Modifier.height(10.dp))
            // Skin 17 is selected when widgetSkin is 17.
            val y2k9Selected = settingsState.value.widgetSkin == 17
            val y2k9Action = remember(viewModel) { { viewModel.setWidgetSkin(17) } }
            SettingsOptionCard(
                title = "⑨ 报纸公告",
                description = "米白纸 + 墨色双横线报头「今日课表」",
                selected = y2k9Selected,
                onClick = y2k9Action,
                preview = { NewspaperPreview() }
            )

            // 皮肤18 - 极简墨线
            Spacer(modifier = Modifier.height(10.dp))
            // Skin 18 is selected when widgetSkin is 18.
            val y2k10Selected = settingsState.value.widgetSkin == 18
            val y2k10Action = remember(viewModel) { { viewModel.setWidgetSkin(18) } }
            SettingsOptionCard(
                title = "⑩ 极简墨线",
                description = "纯白 + 1px 墨线直角框，黑白留白",
                selected = y2k10Selected,
                onClick = y2k10Action,
                preview = { MinimalInkPreview() }
            )

            // 皮肤19 - 玻璃浮岛（随壁纸变色）
            Spacer(modifier = Modifier.height(10.dp))
            // The local name returns to the skinN style, but the compared constant, 19, still
            // continues the sequence.
            val skin19Selected = settingsState.value.widgetSkin == 19
            val skin19Action = remember(viewModel) { { viewModel.setWidgetSkin(19) } }
            SettingsOptionCard(
                title = "⑪ 玻璃浮岛",
                description = "17% 白半透明岛 + 亮边，随桌面壁纸变色",
                selected = skin19Selected,
                onClick = skin19Action,
                preview = { GlassIslandPreview() }
            )

            // 皮肤20 - 糖果药丸
            Spacer(modifier = Modifier.height(10.dp))
            // Skin 20 is the last card before the subheading group.
            val y2k12Selected = settingsState.value.widgetSkin == 20
            val y2k12Action = remember(viewModel) { { viewModel.setWidgetSkin(20) } }
            SettingsOptionCard(
                title = "⑫ 糖果药丸",
                description = "粉→紫→蓝糖果渐变 + 全白字",
                selected = y2k12Selected,
                onClick = y2k12Action,
                preview = { CandyPillPreview() }
            )

            // This 12 dp gap is wider than the usual 10 dp between cards, so it visually separates
            // the following group from the list above.
            Spacer(modifier = Modifier.height(12.dp))
            // The subheading is plain text. It is not clickable and changes no state, so the cards
            // under it work exactly like the ones above.
            Text(
                text = "液玻折射（v5.3.0 · 浅色无白边）",
                style = MaterialTheme.typography.titleSmall
            )

            // The smaller 6 dp gap keeps the first card of the group visually attached to its
            // subheading.
            Spacer(modifier = Modifier.height(6.dp))
            // Numbering resumes at 21, directly after 20, so the full set of compared constants
            // stays contiguous from 0 to 32.
            val y2k13Selected = settingsState.value.widgetSkin == 21
            val y2k13Action = remember(viewModel) { { viewModel.setWidgetSkin(21) } }
            // The preview takes no parameters, like the rest of this group.
            SettingsOptionCard(
                title = "㉑ 紫晶 · 液玻",
                description = "10% 紫 + 3% 白 · 紫→暖橙镜圈 · 边缘折射",
                selected = y2k13Selected,
                onClick = y2k13Action,
                preview = { AmethystLiquidGlassPreview() }
            )

            // Skin 22 is selected when widgetSkin is 22.
            Spacer(modifier = Modifier.height(10.dp))
            val y2k14Selected = settingsState.value.widgetSkin == 22
            val y2k14Action = remember(viewModel) { { viewModel.setWidgetSkin(22) } }
            SettingsOptionCard(
                title = "㉒ 月白 · 液玻",
                description = "30% 白 + 10% 暖白 · 暖金镜圈 · 最好读",
                selected = y2k14Selected,
                onClick = y2k14Action,
                preview = { MoonWhiteLiquidGlassPreview() }
            )

            // Skin 23 is selected when widgetSkin is 23.
            Spacer(modifier = Modifier.height(10.dp))
            val y2k15Selected = settingsState.value.widgetSkin == 23
            val y2k15Action = remember(viewModel) { { viewModel.setWidgetSkin(23) } }
            SettingsOptionCard(
                title = "㉓ 暖阳 · 液玻",
                description = "22% 黄 + 8% 白 · 金→橙镜圈 · 暖调",
                selected = y2k15Selected,
                onClick = y2k15Action,
                preview = { WarmSunLiquidGlassPreview() }
            )

            // Skin 24 is selected when widgetSkin is 24.
            Spacer(modifier = Modifier.height(10.dp))
            val y2k16Selected = settingsState.value.widgetSkin == 24
            val y2k16Action = remember(viewModel) { { viewModel.setWidgetSkin(24) } }
            SettingsOptionCard(
                title = "㉔ 橘霞 · 液玻",
                description = "20% 橘 + 6% 白 · 橘→紫镜圈 · 折射感最强",
                selected = y2k16Selected,
                onClick = y2k16Action,
                preview = { TangerineLiquidGlassPreview() }
            )

            // A 14 dp gap, instead of 10, sets apart the run of cards starting at skin 25 without
            // adding a heading.
            Spacer(modifier = Modifier.height(14.dp))
            val y2k17Selected = settingsState.value.widgetSkin == 25
            val y2k17Action = remember(viewModel) { { viewModel.setWidgetSkin(25) } }
            // Skins 25 to 28 share one pattern: only the constant, title, description and preview
            // differ between them.
            SettingsOptionCard(
                title = "㉕ 灰雾双层",
                description = "外层灰 42% + 内卡白 60% · 壁纸直接透出",
                selected = y2k17Selected,
                onClick = y2k17Action,
                preview = { GrayMistDualPreview() }
            )

            // Skin 26 is selected when widgetSkin is 26.
            Spacer(modifier = Modifier.height(10.dp))
            val y2k18Selected = settingsState.value.widgetSkin == 26
            val y2k18Action = remember(viewModel) { { viewModel.setWidgetSkin(26) } }
            SettingsOptionCard(
                title = "㉖ 白雾双层",
                description = "外层白 30% + 内卡白 60% · 最通透",
                selected = y2k18Selected,
                onClick = y2k18Action,
                preview = { WhiteMistDualPreview() }
            )

            // Skin 27 is selected when widgetSkin is 27.
            Spacer(modifier = Modifier.height(10.dp))
            val y2k19Selected = settingsState.value.widgetSkin == 27
            val y2k19Action = remember(viewModel) { { viewModel.setWidgetSkin(27) } }
            SettingsOptionCard(
                title = "㉗ 紫雾双层",
                description = "外层紫 42% + 内卡白 60% · 紫调",
                selected = y2k19Selected,
                onClick = y2k19Action,
                preview = { PurpleMistDualPreview() }
            )

            // Skin 28 is selected when widgetSkin is 28.
            Spacer(modifier = Modifier.height(10.dp))
            val y2k20Selected = settingsState.value.widgetSkin == 28
            val y2k20Action = remember(viewModel) { { viewModel.setWidgetSkin(28) } }
            SettingsOptionCard(
                title = "㉘ 暖雾双层",
                description = "外层暖黄 42% + 内卡白 60% · 暖调",
                selected = y2k20Selected,
                onClick = y2k20Action,
                preview = { WarmMistDualPreview() }
            )

            // Skin 29 is selected when widgetSkin is 29.
            Spacer(modifier = Modifier.height(10.dp))
            val y2k21Selected = settingsState.value.widgetSkin == 29
            val y2k21Action = remember(viewModel) { { viewModel.setWidgetSkin(29) } }
            SettingsOptionCard(
                title = "㉙ 新拟态白",
                description = "软白浮雕 + 白内卡 55% · 高光/暗影",
                selected = y2k21Selected,
                onClick = y2k21Action,
                preview = { NeumorphicWhiteDualPreview() }
            )

            // 皮肤30-32
            Spacer(modifier = Modifier.height(10.dp))
            // Skin 30 is selected when widgetSkin is 30.
            val skin30Selected = settingsState.value.widgetSkin == 30
            val skin30Action = remember(viewModel) { { viewModel.setWidgetSkin(30) } }
            SettingsOptionCard(
                title = "㉚ 黏土内阴影",
                description = "暖黏土 + 内凹软边 + 暖白内卡 50%",
                selected = skin30Selected,
                onClick = skin30Action,
                preview = { ClayInnerShadowDualPreview() }
            )

            // Skin 31 is selected when widgetSkin is 31.
            Spacer(modifier = Modifier.height(10.dp))
            val skin31Selected = settingsState.value.widgetSkin == 31
            val skin31Action = remember(viewModel) { { viewModel.setWidgetSkin(31) } }
            SettingsOptionCard(
                title = "㉛ 粉蓝新拟态·玻璃",
                description = "粉→蓝 145° 底板 + 新拟态浮雕边 + 冷灰投影 · 玻璃白 62%→30% · 紫镜圈 #BCACEC",
                selected = skin31Selected,
                onClick = skin31Action,
                preview = { PinkBlueNeumorphicGlassPreview() }
            )

            // Skin 32 is the highest constant compared, so widgetSkin values above 32 leave every
            // card unselected.
            Spacer(modifier = Modifier.height(10.dp))
            val skin32Selected = settingsState.value.widgetSkin == 32
            val skin32Action = remember(viewModel) { { viewModel.setWidgetSkin(32) } }
            SettingsOptionCard(
                title = "㉜ 黏土内阴影·玻璃",
                description = "紫→蓝 145° 底板 + 黏土内阴影 + 冷紫投影 · 玻璃白 56%→26% · 紫镜圈 #A096E0",
                selected = skin32Selected,
                onClick = skin32Action,
                preview = { ClayInnerShadowGlassPreview() }
            )

            // A 14 dp gap separates the skin options from the help text that follows.
            Spacer(modifier = Modifier.height(14.dp))
            // The tip text uses onSurfaceVariant so it reads as secondary to the option titles. It
            // has no click handling.
            Text(
                text = "💡 小贴士：想让小组件显示更多课程？长按桌面上的小组件松手后，拖动四周边缘的调节手柄即可拉长小组件（上下都能拉）。",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )

            // This line introduces the three screenshots below.
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = "添加与调整小组件的方法见下方截图 👇",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )

            // 8 dp gaps keep the three screenshots closer together than the cards above them.
            Spacer(modifier = Modifier.height(8.dp))
            // The image is loaded by numeric resource id. The literal has to match a drawable in
            // the built app, since painterResource resolves it at composition time. fillMaxWidth
            // with heightIn(min = 180.dp) sets the bounds, ContentScale.Crop scales the picture to
            // cover them and trims the overflow, and the 12 dp clip then rounds those final
            // corners.
            Image(
                painterResource(id = 2131165338),
                contentDescription = "添加小组件：长按拖动可添加至桌面",
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 180.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )

            Spacer(modifier = Modifier.height(8.dp))
            // This uses the same sizing, cropping and clipping as the first screenshot. Only the
            // resource id and the accessibility text differ.
            Image(
                painterResource(id = 2131165340),
                contentDescription = "长按小组件出现菜单后拖动边缘拉长",
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 180.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )

            Spacer(modifier = Modifier.height(8.dp))
            // This third screenshot uses the same modifiers, so all three share width, minimum
            // height and corner radius.
            Image(
                painterResource(id = 2131165339),
                contentDescription = "调整大小后的最终效果",
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 180.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )

            // This 10 dp gap sits between the last screenshot and the button row.
            Spacer(modifier = Modifier.height(10.dp))
            // Arrangement.End inside a full-width Row pushes the single button to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // This remember has no keys, so the BooleanFlagSetter is built once when the Row
                // first composes and keeps the panelState it received then, for as long as this
                // call site stays in the composition.
                val closeAction = remember { BooleanFlagSetter(0, panelState) }
                // The object is passed where Button expects its onClick function, so the button
                // calls it on every tap.
                Button(onClick = closeAction) {
                    // The label content comes from SkinPanelButtonLabel, so the button text is
                    // defined there and not here.
                    SkinPanelButtonLabel()
                }
            }
        }
    }
}

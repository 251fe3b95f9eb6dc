/*
 * Builds the body of a feedback card and the notice shown above the user list as composable
 * lambdas that take a composer and changed flags. FeedbackCardContent opens an outer column, then
 * a header row holding the category badge, a weighted author column and the time, then the
 * message, an optional contact line, a device-details line and an actions row whose delete button
 * receives onDelete. Every layout node is opened through the same sequence of composer calls and
 * closed by a later composer.q(), so the order of openings and closings decides which parent each
 * text lands in. Blank author, contact and device fields change what is shown rather than
 * producing empty text.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.icons.outlined.DeleteKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import com.example.schedule.data.campus.CampusFeedbackRow
import com.example.schedule.data.campus.FeedbackCategory
import com.example.schedule.ui.arcade.LayoutHelpers

/**
 * Content of [FeedbackCard]: category badge, author and time, the message, the optional
 * contact line, the device details and a delete action.
 */
internal class FeedbackCardContent(
    val row: CampusFeedbackRow,
    val category: FeedbackCategory,
    val onDelete: () -> Unit,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // The card is emitted unless the low two changed bits equal 0b10 and composer.h() returns
        // true; in that one case composer.D() is called and neither row nor category is read.
        if (((changed and 0b0011) != 0b0010) || !composer.h()) {
            run {
                val delete = onDelete
                val modifier: Modifier.Companion = Modifier
                val columnArrangement: Arrangement.Vertical = Arrangement.c
                // This arrangement and alignment serve both the outer column and the author column
                // below.
                val columnAlignment: BiasAlignment.Horizontal = Alignment.Companion.m

                // Outer column
                val columnPolicy: ColumnMeasurePolicy = ColumnKt.a(columnArrangement, columnAlignment, composer, 0)
                val columnKeyHash = composer.G()
                val columnLocals: PersistentCompositionLocalMap = composer.n()
                val columnModifier = ComposedModifierKt.d(composer, modifier)
                // The node constructor and the four setter values below are read once and reused
                // for all five nodes the card opens.
                val constructor = ComposeUiNode.Companion.b
                // Each node first requires composer.i() to be an Applier; otherwise
                // ComposablesKt.b() is called and a NullPointerException is thrown before any node
                // call is made.
                if (composer.i() !is Applier<*>) {
                    ComposablesKt.b()
                    throw NullPointerException()
                }
                composer.B()
                // composer.e() chooses between creating the node with the shared constructor and
                // calling composer.o(); the property updates that follow run in both cases.
                if (composer.e()) {
                    composer.C(constructor)
                } else {
                    composer.o()
                }
                val setMeasurePolicy = ComposeUiNode.Companion.f
                Updater.b(composer, columnPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.Companion.e
                Updater.b(composer, columnLocals, setLocals)
                val setKeyHash = ComposeUiNode.Companion.g
                // The key hash is written only when composer.e() is true or the value from
                // composer.w() differs from the composer.G() result taken above, so an unchanged
                // hash triggers no write.
                if (composer.e() || composer.w() != columnKeyHash) {
                    androidx.activity.a_2.x(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = ComposeUiNode.Companion.d
                Updater.b(composer, columnModifier, setModifier)

                // Header row
                val verticalCenter: BiasAlignment.Vertical = Alignment.Companion.k
                val headerPolicy: RowMeasurePolicy = RowKt.a(Arrangement.a, verticalCenter, composer, 48)
                val headerKeyHash = composer.G()
                val headerLocals: PersistentCompositionLocalMap = composer.n()
                val headerModifier = ComposedModifierKt.d(composer, modifier)
                if (composer.i() !is Applier<*>) {
                    ComposablesKt.b()
                    throw NullPointerException()
                }
                composer.B()
                if (composer.e()) {
                    composer.C(constructor)
                } else {
                    composer.o()
                }
                Updater.b(composer, headerPolicy, setMeasurePolicy)
                Updater.b(composer, headerLocals, setLocals)
                if (composer.e() || composer.w() != headerKeyHash) {
                    androidx.activity.a_2.x(headerKeyHash, composer, headerKeyHash, setKeyHash)
                }
                Updater.b(composer, headerModifier, setModifier)
                val rowScope = RowScopeInstance
                // The 8f value is the size given to RoundedCornerShapeKt.b, the first padding
                // argument of the badge and the size of both spacers that follow.
                val spacing = 8f

                // Category badge
                val badgeModifier = PaddingKt.g(
                    BackgroundKt.b(
                        ClipKt.a(modifier, RoundedCornerShapeKt.b(spacing)),
                        Color.c(MaterialTheme.a(composer).a, 0.14f),
                        RectangleShapeKt.a,
                    ),
                    spacing,
                    3f,
                )
                val badgePolicy: MeasurePolicy = BoxKt.e(Alignment.Companion.a, false)
                val badgeKeyHash = composer.G()
                val badgeLocals: PersistentCompositionLocalMap = composer.n()
                val badgeNodeModifier = ComposedModifierKt.d(composer, badgeModifier)
                if (composer.i() !is Applier<*>) {
                    ComposablesKt.b()
                    throw NullPointerException()
                }
                composer.B()
                if (composer.e()) {
                    composer.C(constructor)
                } else {
                    composer.o()
                }
                Updater.b(composer, badgePolicy, setMeasurePolicy)
                Updater.b(composer, badgeLocals, setLocals)
                if (composer.e() || composer.w() != badgeKeyHash) {
                    androidx.activity.a_2.x(badgeKeyHash, composer, badgeKeyHash, setKeyHash)
                }
                Updater.b(composer, badgeNodeModifier, setModifier)
                val category = this.category
                // The badge text joins the category icon and label with one space; for example,
                // icon X and label Y give "X Y".
                val badgeText = displayText(0, composer, "${category.icon} ${category.label}")
                val badgeSize = TextUnitKt.b(11)
                val badgeWeight = FontWeight.X
                TextKt.b(
                    badgeText, null, MaterialTheme.a(composer).a, badgeSize, null, badgeWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026,
                )
                composer.q()
                SpacerKt.a(SizeKt.u(modifier, spacing), composer)

                // Author column
                val authorColumnModifier = rowScope.a(modifier, 1.0f, true)
                val authorPolicy: ColumnMeasurePolicy = ColumnKt.a(columnArrangement, columnAlignment, composer, 0)
                val authorKeyHash = composer.G()
                val authorLocals: PersistentCompositionLocalMap = composer.n()
                val authorNodeModifier = ComposedModifierKt.d(composer, authorColumnModifier)
                if (composer.i() !is Applier<*>) {
                    ComposablesKt.b()
                    throw NullPointerException()
                }
                composer.B()
                if (composer.e()) {
                    composer.C(constructor)
                } else {
                    composer.o()
                }
                Updater.b(composer, authorPolicy, setMeasurePolicy)
                Updater.b(composer, authorLocals, setLocals)
                if (composer.e() || composer.w() != authorKeyHash) {
                    androidx.activity.a_2.x(authorKeyHash, composer, authorKeyHash, setKeyHash)
                }
                Updater.b(composer, authorNodeModifier, setModifier)
                val row = this.row
                val author = row.author
                // isBlank treats an empty or whitespace-only author as missing, so the fixed
                // fallback label is shown in place of blank text.
                val authorText = if (author.isBlank()) "匿名" else author
                val authorWeight = FontWeight.V
                TextKt.b(
                    authorText, null, 0L, TextUnitKt.b(13), null, authorWeight, null, 0L, null, null, 0L, 2, false, 1,
                    0, null, null, composer, 199680, 3120, 120790,
                )
                // This composer.q() closes the author column after the author name alone, so the
                // time text below is emitted into the header row beside it, and the composer.q()
                // after the time closes the header row.
                composer.q()
                // formatTime turns row.createdAt into the shown time, which is drawn at size 11 in
                // theme color s, the same color later used at 0.75 alpha for the device details.
                val timeText = formatTime(row.createdAt)
                val timeSize = TextUnitKt.b(11)
                TextKt.b(
                    timeText, null, MaterialTheme.a(composer).s, timeSize, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 3072, 0, 131058,
                )
                composer.q()
                SpacerKt.a(SizeKt.h(modifier, spacing), composer)

                // Message
                TextKt.b(
                    row.content, null, 0L, TextUnitKt.b(14), null, null, null, 0L, null, null, TextUnitKt.b(20), 0,
                    false, 0, 0, null, null, composer, 3072, 6, 130038,
                )
                // The composer.L / composer.F pair brackets the contact block, so the same
                // bracketing calls run whether or not the contact line is emitted.
                composer.L(-765093419)
                val contact = row.contact
                // The contact line appears only when the contact has a non-whitespace character;
                // it is preceded by a 6f spacer and prefixed with a fixed label.
                if (!contact.isBlank()) {
                    SpacerKt.a(SizeKt.h(modifier, 6f), composer)
                    val contactText = displayText(0, composer, "📞 联系方式：$contact")
                    val contactSize = TextUnitKt.b(12)
                    TextKt.b(
                        contactText, null, MaterialTheme.a(composer).a, contactSize, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058,
                    )
                }
                composer.F()

                // Device details, blank parts left out
                val deviceModel = row.deviceModel
                // A blank Android version becomes null, so the "Android " prefix is never added to
                // an empty value.
                val androidVersion = row.androidVersion.let { if (it.isBlank()) null else it }
                val appVersion = row.appVersion
                val buildInfo = row.buildInfo
                // Blank parts are dropped before joining with " · "; for example, model "M1",
                // Android "14", app version "" and build " " give "M1 · Android 14".
                val details = listOfNotNull(
                    if (deviceModel.isBlank()) null else deviceModel,
                    if (androidVersion != null) "Android $androidVersion" else null,
                    if (appVersion.isBlank()) null else appVersion,
                    if (buildInfo.isBlank()) null else buildInfo,
                ).joinToString(" · ")
                // Like the contact block, the details block sits inside its own composer.L /
                // composer.F pair.
                composer.L(-765072052)
                // When all four parts are blank, the joined string is empty and no details text is
                // emitted.
                if (!details.isBlank()) {
                    val detailSize = LayoutHelpers.spacedFontSize(modifier, 4, composer, 10)
                    TextKt.b(
                        details, null, Color.c(MaterialTheme.a(composer).s, 0.75f), detailSize, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058,
                    )
                }
                composer.F()

                // Actions row
                val actionsModifier = androidx.glance.appwidget.a_2.g(modifier, 10, composer, modifier, 1.0f)
                // The actions row uses Arrangement.b with vertically centered children and holds
                // only the delete button.
                val actionsPolicy: RowMeasurePolicy = RowKt.a(Arrangement.b, verticalCenter, composer, 54)
                val actionsKeyHash = composer.G()
                val actionsLocals: PersistentCompositionLocalMap = composer.n()
                val actionsNodeModifier = ComposedModifierKt.d(composer, actionsModifier)
                if (composer.i() !is Applier<*>) {
                    ComposablesKt.b()
                    throw NullPointerException()
                }
                composer.B()
                if (composer.e()) {
                    composer.C(constructor)
                } else {
                    composer.o()
                }
                Updater.b(composer, actionsPolicy, setMeasurePolicy)
                Updater.b(composer, actionsLocals, setLocals)
                if (composer.e() || composer.w() != actionsKeyHash) {
                    androidx.activity.a_2.x(actionsKeyHash, composer, actionsKeyHash, setKeyHash)
                }
                Updater.b(composer, actionsNodeModifier, setModifier)
                // The button receives a label, the DeleteKt.a() icon, true and the captured
                // onDelete; the card passes onDelete on and never calls it itself.
                AuditActionButton(displayText(6, composer, "删除"), DeleteKt.a(), true, delete, composer, 384, 0)
                // These two closings end the actions row and then the outer column, matching the
                // five nodes opened above.
                composer.q()
                composer.q()
            }
        } else {
            composer.D()
        }
    }
}

// --- Users tab --------------------------------------------------------------

/** Notice above the user list: the message in small secondary-colored text. */
internal class UserListNoticeContent(
    val message: String,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // As with the card, composer.D() is called instead only when the low changed bits are 0b10
        // and composer.h() returns true; otherwise the message is shown as given, even when blank.
        if (((changed and 0b0011) != 0b0010) || !composer.h()) {
            run {
                val fontSize = TextUnitKt.b(12)
                // This uses theme color s, the same color as the card's time text.
                val color = MaterialTheme.a(composer).s
                TextKt.b(
                    message, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3072, 0, 131058,
                )
            }
        } else {
            composer.D()
        }
    }
}

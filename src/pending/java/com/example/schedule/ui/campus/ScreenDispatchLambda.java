/*
 * Stores the arguments of one of six different composable calls in shared, loosely typed fields,
 * so the call can be repeated later with a fresh Composer. Each constructor fixes `variant` and
 * routes its arguments into subject, label, detail, flag, extra and trailing. invoke casts those
 * fields back according to `variant` before calling CampusCommentItem, ImportOptionCard,
 * TitledBadge, SkinCard, CategoryRow or NavButton. The field an argument lands in differs between
 * constructors, so a change to one constructor must be matched in that variant's case in invoke.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.example.schedule.data.campus.CampusComment;
import com.example.schedule.ui.imports.ImportScreenKt;
import com.example.schedule.ui.notice.NoticeRedesignCommonKt;
import com.example.schedule.ui.notice.RedesignSkin;
import com.example.schedule.ui.settings.CategoryVisual;
import com.example.schedule.ui.settings.PaletteCommonKt;
import com.example.schedule.ui.settings.SettingsHomePaperKt;
import com.example.schedule.ui.theme.SkinSpec;
import com.example.schedule.ui.anchor.TwPracticeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenDispatchLambda implements Function2 {

    // Selects which composable this instance calls.
    public final int variant;

    /**
     * Holds the first typed argument: a CampusComment, ImageVector, RedesignSkin or
     * CategoryVisual, or a String for variants 3 and 5.
     */
    public final Object subject;
    public final String label;
    /**
     * Variant 0 keeps its first Function1 here, variant 3 keeps a SkinSpec, and the other variants
     * keep a String.
     */
    public final Object detail;
    public final boolean flag;
    /**
     * A Function1 for variant 0, a String for variants 1 and 4, and the onClick Function0 for
     * variants 2, 3 and 5.
     */
    public final Object extra;
    /**
     * A Modifier for variants 0, 2 and 5, onClick for variants 1 and 4, and a String for variant
     * 3.
     */
    public final Object trailing;
    /**
     * Changed-flag bits from the original composable call; invoke sets bit 0 before forwarding
     * them.
     */
    public final int changed;
    /**
     * Default-argument bitmask, passed unchanged as the last argument to every target.
     */
    public final int defaults;

    /**
     * Variant 0, CampusCommentItem: the two Function1 callbacks go to detail and extra, and the
     * modifier goes to trailing.
     */
    public ScreenDispatchLambda(CampusComment comment, boolean flag, String label, Function1 firstCallback, Function1 secondCallback, Modifier modifier, int changed, int defaults) {
        this.variant = 0;
        this.subject = comment;
        this.flag = flag;
        this.label = label;
        this.detail = firstCallback;
        this.extra = secondCallback;
        this.trailing = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 2, TitledBadge: onClick goes to extra and the modifier to trailing, the reverse of
     * how the ImageVector constructor fills those fields.
     */
    public ScreenDispatchLambda(RedesignSkin skin, String label, String text, boolean flag, Modifier modifier, Function0 onClick, int changed, int defaults) {
        this.variant = 2;
        this.subject = skin;
        this.label = label;
        this.detail = text;
        this.flag = flag;
        this.trailing = modifier;
        this.extra = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 1, ImportOptionCard; it is declared after the variant 2 constructor, so the variant
     * numbers do not follow source order.
     */
    public ScreenDispatchLambda(ImageVector icon, String label, String text, boolean flag, String extraText, Function0 onClick, int changed, int defaults) {
        this.variant = 1;
        this.subject = icon;
        this.label = label;
        this.detail = text;
        this.flag = flag;
        this.extra = extraText;
        this.trailing = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 3, SkinCard: label is the first parameter, the second String goes to subject, and
     * skinSpec goes to detail.
     */
    public ScreenDispatchLambda(String label, String text, boolean flag, SkinSpec skinSpec, Function0 onClick, String extraText, int changed, int defaults) {
        this.variant = 3;
        this.label = label;
        this.subject = text;
        this.flag = flag;
        this.detail = skinSpec;
        this.extra = onClick;
        this.trailing = extraText;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 4, CategoryRow: flag comes last in the parameter list, and onClick is stored in
     * trailing.
     */
    public ScreenDispatchLambda(CategoryVisual visual, String label, String text, String extraText, Function0 onClick, boolean flag, int changed, int defaults) {
        this.variant = 4;
        this.subject = visual;
        this.label = label;
        this.detail = text;
        this.extra = extraText;
        this.trailing = onClick;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 5, NavButton: its parameter types match the variant 2 constructor except that the
     * first is a String rather than a RedesignSkin, so that first argument decides which overload,
     * and therefore which variant, is chosen.
     */
    public ScreenDispatchLambda(String label, String text, String detailText, boolean flag, Modifier modifier, Function0 onClick, int changed, int defaults) {
        this.variant = 5;
        this.label = label;
        this.subject = text;
        this.detail = detailText;
        this.flag = flag;
        this.trailing = modifier;
        this.extra = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        int changed = this.changed;
        int defaults = this.defaults;
        // Any variant other than 0 to 4 falls to NavButton; every constructor sets a variant from
        // 0 to 5, so the default case serves variant 5.
        switch (variant) {
            case 0: {
                // Each cast throws ClassCastException if the fields do not hold the types this
                // variant's constructor stores.
                CampusComment comment = (CampusComment) this.subject;
                boolean flag = this.flag;
                String label = this.label;
                Function1 firstCallback = (Function1) this.detail;
                Function1 secondCallback = (Function1) this.extra;
                Modifier modifier = (Modifier) this.trailing;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Example: stored flags 0b1000 reach CampusCommentItem as
                // updateChangedFlags(0b1001). Bit 0 is Compose's force flag, so the item
                // recomposes instead of skipping; the stored flags, not the Integer passed to
                // invoke, are used.
                CampusCommentSheetKt.CampusCommentItem(comment, flag, label, firstCallback, secondCallback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            case 1: {
                ImageVector icon = (ImageVector) this.subject;
                String label = this.label;
                String text = (String) this.detail;
                boolean flag = this.flag;
                String extraText = (String) this.extra;
                Function0 onClick = (Function0) this.trailing;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ImportScreenKt.ImportOptionCard(icon, label, text, flag, extraText, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            case 2: {
                RedesignSkin skin = (RedesignSkin) this.subject;
                String label = this.label;
                String text = (String) this.detail;
                boolean flag = this.flag;
                Modifier modifier = (Modifier) this.trailing;
                Function0 onClick = (Function0) this.extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // TitledBadge receives the modifier before onClick, while the constructor stored
                // them in trailing and extra in the opposite parameter order.
                NoticeRedesignCommonKt.TitledBadge(skin, label, text, flag, modifier, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            case 3: {
                String label = this.label;
                String text = (String) this.subject;
                boolean flag = this.flag;
                SkinSpec skinSpec = (SkinSpec) this.detail;
                Function0 onClick = (Function0) this.extra;
                String extraText = (String) this.trailing;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // SkinCard takes label first, so the String stored in subject is forwarded second.
                PaletteCommonKt.SkinCard(label, text, flag, skinSpec, onClick, extraText, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            case 4: {
                CategoryVisual visual = (CategoryVisual) this.subject;
                String label = this.label;
                String text = (String) this.detail;
                String extraText = (String) this.extra;
                Function0 onClick = (Function0) this.trailing;
                boolean flag = this.flag;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // CategoryRow takes onClick before flag, matching the constructor's parameter
                // order.
                SettingsHomePaperKt.CategoryRow(visual, label, text, extraText, onClick, flag, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            default: {
                String label = this.label;
                String text = (String) this.subject;
                String detailText = (String) this.detail;
                boolean flag = this.flag;
                Modifier modifier = (Modifier) this.trailing;
                Function0 onClick = (Function0) this.extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // NavButton receives the Strings from subject and detail after label, followed by
                // flag, modifier and onClick.
                TwPracticeScreenKt.NavButton(label, text, detailText, flag, modifier, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
        }
    }
}

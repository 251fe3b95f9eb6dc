/*
 * Re-runs composables that take four arguments followed by a changed mask and a defaults mask.
 * Constructors place each composable's values into the generic first to fourth slots, not always
 * in call order, and record a variant. invoke switches on the variant, casts the slots back in the
 * order the target expects and passes on the Composer it was given. The changed mask gets its
 * force bit and goes through updateChangedFlags, while the defaults mask, which marks parameters
 * left at their default values, is passed as captured. Variant 7 is the exception, because its
 * constructor uses both int fields differently.
 */
package com.example.schedule.ui.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Dp;
import androidx.navigation.NavController;

import com.example.schedule.data.weather.WeatherInfo;
import com.example.schedule.ui.arcade.ArcadeViewModel;
import com.example.schedule.ui.components.GlassTopBarKt;
import com.example.schedule.ui.emu.NesNativeScreenKt;
import com.example.schedule.ui.home.HomeUiState;
import com.example.schedule.ui.home.style.HomeStyleActions;
import com.example.schedule.ui.home.style.TodayFlowStyleKt;
import com.example.schedule.ui.notice.NeumorphPalette;
import com.example.schedule.ui.notice.NoticeGesturesKt;
import com.example.schedule.ui.notice.NoticeSearchScreenKt;
import com.example.schedule.ui.anchor.TwComponentsKt;
import com.example.schedule.ui.vocab.PlayState;
import com.example.schedule.ui.vocab.VocabScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Restart lambda for composables with four arguments plus changed and default flags. */
public final class MultiScreenLambda implements Function2 {
    /**
     * Values 0 to 10 each have a case; any other value reaches PlayButton.
     */
    public final int variant;

    /**
     * Changed mask of the original call, except for variant 7, where it holds the count argument
     * instead.
     */
    public final int changed;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * Defaults bitmask for the target, except for variant 7, where it holds the changed mask.
     */
    public final int defaults;

    /**
     * For variant 7 the int fields are shifted: the count goes into changed and the caller's
     * changed mask into defaults, because SearchResultHeader takes no defaults mask.
     */
    public MultiScreenLambda(int count, Long value, NeumorphPalette neumorphPalette, FontFamily fontFamily, Function0 onClick, int changed) {
        this.variant = 7;
        this.changed = count;
        this.first = value;
        this.second = neumorphPalette;
        this.third = fontFamily;
        this.fourth = onClick;
        this.defaults = changed;
    }

    /**
     * The text goes into first and the icon into second, the reverse of the parameter order; case
     * 9 undoes this by passing second before first.
     */
    public MultiScreenLambda(ImageVector imageVector, String text, Color color, Function0 onClick, int changed, int defaults) {
        this.variant = 9;
        this.second = imageVector;
        this.first = text;
        this.third = color;
        this.fourth = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The NavController is stored in third, not first. Case 3 reads it from there and passes it as
     * NesNativeScreen's first argument.
     */
    public MultiScreenLambda(NavController navController, String firstText, String secondText, ArcadeViewModel arcadeViewModel, int changed, int defaults) {
        this.variant = 3;
        this.third = navController;
        this.first = firstText;
        this.second = secondText;
        this.fourth = arcadeViewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * General form; the slots must already be in the order the chosen case reads them, since
     * invoke casts without checking.
     */
    public MultiScreenLambda(Object first, Object second, Object third, Object fourth, int changed, int defaults, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Same as the general form, but the callback is listed third and stored in fourth. This
     * matches case 10 and the default branch, which read onClick from fourth and a content or
     * modifier value from third.
     */
    public MultiScreenLambda(String text, Object second, Function0 onClick, Object third, int changed, int defaults, int variant) {
        this.variant = variant;
        this.first = text;
        this.second = second;
        this.fourth = onClick;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 6 keeps the callback in fourth and the modifier in first; case 6 passes fourth first
     * to GestureContainer.
     */
    public MultiScreenLambda(Function0 onTrigger, Modifier modifier, Dp dp, Function3 content, int changed, int defaults) {
        this.variant = 6;
        this.fourth = onTrigger;
        this.first = modifier;
        this.second = dp;
        this.third = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        int changed = this.changed;
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        int defaults = this.defaults;
        switch (variant) {
            case 0: {
                String title = (String) first;
                String subtitle = (String) second;
                Boolean state = (Boolean) third;
                Function0 onClick = (Function0) fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The runtime's Integer is unboxed but unused, so only the captured masks decide
                // the call. Setting bit 1 forces CalendarTopBar to run its body.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CalendarScreenKt.CalendarTopBar(title, subtitle, state, onClick, composer, changedFlags, defaults);
                return unit;
            }
            case 1: {
                String title = (String) first;
                Modifier modifier = (Modifier) second;
                Function2 leading = (Function2) third;
                Function2 trailing = (Function2) fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                GlassTopBarKt.GlassTopBar(title, modifier, leading, trailing, composer, changedFlags, defaults);
                return unit;
            }
            // The modifier is in first here but in second in case 1, so the two top bar variants
            // do not share a slot layout.
            case 2: {
                Modifier modifier = (Modifier) first;
                Function2 leading = (Function2) second;
                Function2 center = (Function2) third;
                Function2 trailing = (Function2) fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                GlassTopBarKt.GlassTopBarContainer(modifier, leading, center, trailing, composer, changedFlags, defaults);
                return unit;
            }
            case 3: {
                NavController navController = (NavController) third;
                String firstText = (String) first;
                String secondText = (String) second;
                ArcadeViewModel arcadeViewModel = (ArcadeViewModel) fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Passes the slots back in the order NesNativeScreen takes them: third, first,
                // second, fourth.
                NesNativeScreenKt.NesNativeScreen(navController, firstText, secondText, arcadeViewModel, composer, changedFlags, defaults);
                return unit;
            }
            case 4: {
                // The modifier sits last, in fourth, here, while the top bar cases keep it in
                // first or second.
                HomeUiState homeUiState = (HomeUiState) first;
                WeatherInfo weatherInfo = (WeatherInfo) second;
                HomeStyleActions homeStyleActions = (HomeStyleActions) third;
                Modifier modifier = (Modifier) fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TodayFlowStyleKt.TodayFlowContent(homeUiState, weatherInfo, homeStyleActions, modifier, composer, changedFlags, defaults);
                return unit;
            }
            case 5: {
                String firstText = (String) first;
                String secondText = (String) second;
                String thirdText = (String) third;
                Modifier modifier = (Modifier) fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The three texts come from first to third in order and the modifier from fourth,
                // so this case needs no reordering.
                TodayFlowStyleKt.TodayFlowInfoRow(firstText, secondText, thirdText, modifier, composer, changedFlags, defaults);
                return unit;
            }
            // The casts happen inline here, and the order fourth, first, second, third restores
            // GestureContainer's parameter order.
            case 6:
                ((Integer) changedArg).intValue();
                NoticeGesturesKt.GestureContainer((Function0) fourth, (Modifier) first, (Dp) second, (Function3) third, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            case 7:
                // Here the first int is a plain argument and the second one carries the changed flags.
                ((Integer) changedArg).intValue();
                // For example, a count of 3 with a captured mask of 0b0110 becomes
                // SearchResultHeader(3, ..., updateChangedFlags(0b0111)), and no defaults mask is
                // passed.
                NoticeSearchScreenKt.SearchResultHeader(changed, (Long) first, (NeumorphPalette) second, (FontFamily) third, (Function0) fourth, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(defaults | 1));
                return unit;
            case 8: {
                String label = (String) first;
                String value = (String) second;
                Color color = (Color) third;
                Modifier modifier = (Modifier) fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TwComponentsKt.TwInfoRow(label, value, color, modifier, composer, changedFlags, defaults);
                return unit;
            }
            case 9:
                ((Integer) changedArg).intValue();
                // The icon from second goes before the text from first, reversing the storage
                // order set by the variant 9 constructor.
                TwComponentsKt.TwIconButton((ImageVector) second, (String) first, (Color) third, (Function0) fourth, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            case 10: {
                String title = (String) first;
                String subtitle = (String) second;
                // onClick is read from fourth and content from third, but TwSectionHeader takes
                // onClick before content.
                Function0 onClick = (Function0) fourth;
                Function2 content = (Function2) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TwComponentsKt.TwSectionHeader(title, subtitle, onClick, content, composer, changedFlags, defaults);
                return unit;
            }
            // Any variant above 10 ends here and casts the slots as a text, a play state, a
            // callback and a modifier. If the slots hold other types, the casts throw
            // ClassCastException.
            default: {
                String text = (String) first;
                PlayState playState = (PlayState) second;
                Function0 onClick = (Function0) fourth;
                Modifier modifier = (Modifier) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                VocabScreenKt.PlayButton(text, playState, onClick, modifier, composer, changedFlags, defaults);
                return unit;
            }
        }
    }
}

/*
 * Holds a FunnyQuote and its click callback and, when invoked with a Composer, draws the quote in
 * one of ten card styles chosen by variant. Variant 0 uses HomeScreenKt.QuoteCard, and 1 to 7 use
 * the QuoteCardsKt cards Classic, Daily, Magazine, Poem, Terminal, Bubble and Stamp, in that
 * order. Variant 8 uses DawnGlassStyleKt.DawnGlassQuoteCard, and any other value falls to
 * DawnGlassVariantsKt.DawnGlassQuoteVariant. Every style receives the same quote, callback and
 * adjusted flags.
 */
package com.example.schedule.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.funny.FunnyQuote;
import com.example.schedule.ui.home.style.DawnGlassStyleKt;
import com.example.schedule.ui.home.style.DawnGlassVariantsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QuoteCardsLambda implements Function2 {
    /**
     * The constructor takes this last; values outside 0 to 8, negatives included, select the
     * DawnGlass variant card rather than failing.
     */
    public final int variant;
    public final FunnyQuote quote;
    /**
     * Passed to the chosen card unchanged; invoke never calls it itself.
     */
    public final Function0 onClick;
    /**
     * Captured flags; each branch forwards changed | 1 through updateChangedFlags, so 0 becomes 1
     * and 6 becomes 7.
     */
    public final int changed;

    /**
     * Argument order differs from field order: quote, onClick, flags, then variant.
     */
    public QuoteCardsLambda(FunnyQuote quote, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.quote = quote;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        Function0 onClick = this.onClick;
        FunnyQuote quote = this.quote;
        int changed = this.changed;
        // The quote and callback are the same in every branch and only the composable target
        // changes, so adding a style means adding a case here and constructing the lambda with
        // that variant.
        switch (variant) {
            case 0:
                {
                    // The Integer argument is unboxed and discarded; a null or non-Integer value
                    // throws before the card is drawn.
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    HomeScreenKt.QuoteCard(quote, onClick, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    QuoteCardsKt.ClassicQuoteCard(quote, onClick, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    QuoteCardsKt.DailyCard(quote, onClick, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    QuoteCardsKt.MagazineCard(quote, onClick, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    QuoteCardsKt.PoemCard(quote, onClick, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 5:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    QuoteCardsKt.TerminalCard(quote, onClick, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 6:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    QuoteCardsKt.BubbleCard(quote, onClick, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 7:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    QuoteCardsKt.StampCard(quote, onClick, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            // Variant 8 is the only one that reaches DawnGlassStyleKt; the default branch uses
            // DawnGlassVariantsKt instead.
            case 8:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    DawnGlassStyleKt.DawnGlassQuoteCard(quote, onClick, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            // Reached for 9 and above, and for negative variants.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    DawnGlassVariantsKt.DawnGlassQuoteVariant(quote, onClick, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
        }
    }
}

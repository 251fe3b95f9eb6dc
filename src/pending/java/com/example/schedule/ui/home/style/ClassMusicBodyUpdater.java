/*
 * Redraws one of nine home bodies from a single captured set of inputs: UI state, weather, quote
 * and the action set. The bodies are ClassMusicBody, DawnGlassBody, the three DawnGlassHome
 * variants, HealthRingContent, HomeStyleHost, LockScreenList and TodayMagBody. Every branch passes
 * the same four objects, the composer, and the saved flags with bit 1 set through
 * updateChangedFlags. Supporting another body therefore means adding a case whose function takes
 * that same signature.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.funny.FunnyQuote;
import com.example.schedule.data.weather.WeatherInfo;
import com.example.schedule.ui.home.HomeUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition block for the home style bodies; caseIndex selects which style is drawn.
public final class ClassMusicBodyUpdater implements Function2 {
    /**
     * Values 0 to 7 select the explicit cases. Any other value, negative or above 7, falls to
     * TodayMagBody.
     */
    public final int caseIndex;
    public final HomeUiState state;
    public final WeatherInfo weather;
    public final FunnyQuote quote;
    public final HomeStyleActions actions;
    public final int changedBits;

    /**
     * caseIndex is the last argument here rather than fixed by the constructor, so the caller
     * decides which body is redrawn. The other four inputs are stored as given.
     */
    public ClassMusicBodyUpdater(HomeUiState homeUiState, WeatherInfo weatherInfo, FunnyQuote funnyQuote, HomeStyleActions homeStyleActions, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = homeUiState;
        this.weather = weatherInfo;
        this.quote = funnyQuote;
        this.actions = homeStyleActions;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // Example: caseIndex 6 redraws HomeStyleHost with the same state, weather, quote and
        // actions the block was built with.
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Setting bit 1 turns changedBits 0b0110 into updateChangedFlags(0b0111) before
                // the call. The same expression repeats in every branch below.
                ClassMusicStyleKt.ClassMusicBody(this.state, this.weather, this.quote, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DawnGlassStyleKt.DawnGlassBody(this.state, this.weather, this.quote, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DawnGlassVariantsKt.DawnGlassHomeFeed(this.state, this.weather, this.quote, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return unit;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DawnGlassVariantsKt.DawnGlassHomeSimple(this.state, this.weather, this.quote, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return unit;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DawnGlassVariantsKt.DawnGlassHomeScreen(this.state, this.weather, this.quote, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return unit;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                HealthRingStyleKt.HealthRingContent(this.state, this.weather, this.quote, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return unit;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                HomeStyleHostKt.HomeStyleHost(this.state, this.weather, this.quote, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return unit;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                MidnightLockStyleKt.LockScreenList(this.state, this.weather, this.quote, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return unit;
            }
            // The default branch catches every index outside 0 to 7. An unexpected index therefore
            // draws TodayMagBody instead of failing.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                TodayMagStyleKt.TodayMagBody(this.state, this.weather, this.quote, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return unit;
            }
        }
    }
}

/*
 * Handles a tab tap. If the tapped tab is not already selected, it fires a haptic tap and then
 * either reports the tab's index to a Function1 or navigates a NavHostController to it. A tap on
 * the selected tab does nothing at all, not even the haptic. Selectors 0 to 6 treat target as the
 * index callback; any other selector treats it as a NavHostController. The index or route is
 * looked up from tabs when tapped, not when the action is built.
 */
package com.example.schedule.navigation;

import androidx.navigation.NavHostController;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TabClickAction implements Function0<Unit> {
    public final int selector;

    /**
     * Captured when the action is built, so a stale value can suppress or allow a tap until a new
     * action is created.
     */
    public final boolean selected;

    /**
     * Either a Function1 taking the tab index or a NavHostController, depending on selector. The
     * wrong type throws ClassCastException on tap.
     */
    public final Object target;

    public final List tabs;

    public final TabItem tab;

    public TabClickAction(boolean selected, Object target, List tabs, TabItem tab, int selector) {
        this.selector = selector;
        this.selected = selected;
        this.target = target;
        this.tabs = tabs;
        this.tab = tab;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        int selector = this.selector;
        List tabs = this.tabs;
        TabItem tab = this.tab;
        boolean selected = this.selected;
        Object target = this.target;
        switch (selector) {
            case 0:
                Function1 onSelect0 = (Function1) target;
                if (!selected) {
                    Haptics.tap();
                    // indexOf compares with equals, so for tabs [A, B, C] and tab B the callback
                    // gets 1. If tab is not in the list, it gets -1.
                    onSelect0.invoke(Integer.valueOf(tabs.indexOf(tab)));
                }
                return unit;
            case 1:
                Function1 onSelect1 = (Function1) target;
                if (!selected) {
                    Haptics.tap();
                    onSelect1.invoke(Integer.valueOf(tabs.indexOf(tab)));
                }
                return unit;
            case 2:
                Function1 onSelect2 = (Function1) target;
                if (!selected) {
                    Haptics.tap();
                    onSelect2.invoke(Integer.valueOf(tabs.indexOf(tab)));
                }
                return unit;
            case 3:
                Function1 onSelect3 = (Function1) target;
                if (!selected) {
                    Haptics.tap();
                    onSelect3.invoke(Integer.valueOf(tabs.indexOf(tab)));
                }
                return unit;
            case 4:
                Function1 onSelect4 = (Function1) target;
                if (!selected) {
                    Haptics.tap();
                    onSelect4.invoke(Integer.valueOf(tabs.indexOf(tab)));
                }
                return unit;
            case 5:
                Function1 onSelect5 = (Function1) target;
                if (!selected) {
                    Haptics.tap();
                    onSelect5.invoke(Integer.valueOf(tabs.indexOf(tab)));
                }
                return unit;
            case 6:
                Function1 onSelect6 = (Function1) target;
                if (!selected) {
                    Haptics.tap();
                    onSelect6.invoke(Integer.valueOf(tabs.indexOf(tab)));
                }
                return unit;
            // Any selector outside 0 to 6 ends up here. The tab's route is looked up in tabs again
            // with findTab, and the result is passed to navigateToTab along with the list.
            default:
                NavHostController navHostController = (NavHostController) target;
                if (!selected) {
                    Haptics.tap();
                    AppNavHostKt.navigateToTab(navHostController, tabs, AppNavHostKt.findTab(tab.getScreen().getRoute(), tabs));
                }
                return unit;
        }
    }
}

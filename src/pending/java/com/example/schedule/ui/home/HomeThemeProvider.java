/*
 * Three unrelated no-argument callbacks share this class, with the variant choosing among them.
 * Variant 0 reports whether the clock's local hour counts as night. Variant 1 returns a two-color
 * gradient list for that hour. Every other variant sends a NavController to the settings route.
 * For variants 0 and 1 the target must be a MutableLongState of epoch millis, read in the system
 * default zone; for any other variant it must be a NavController.
 */
package com.example.schedule.ui.home;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.navigation.NavController;

import java.time.Instant;
import java.time.ZoneId;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class HomeThemeProvider implements Function0 {
    public final int $switch;
    public final Object target;

    public HomeThemeProvider(int variant, Object target) {
        super();
        this.$switch = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object target = this.target;
        switch (this.$switch) {
            case 0: {
                // Example: hour 4 gives true, hour 5 gives false, hour 18 gives false and hour 19
                // gives true.
                int hour = Instant.ofEpochMilli(((MutableLongState) target).getLongValue())
                        .atZone(ZoneId.systemDefault()).getHour();
                // night before 05:00 and from 19:00
                return hour < 5 || hour >= 19;
            }
            case 1: {
                int hour = Instant.ofEpochMilli(((MutableLongState) target).getLongValue())
                        .atZone(ZoneId.systemDefault()).getHour();
                List gradient;
                // The bands are half-open and together cover hours 0 to 23 with no gap: 5 to 8, 9
                // to 16, 17 to 19, and everything else. Hour 19 falls in the third band here,
                // although variant 0 already returns true for it.
                if (5 <= hour && hour < 9) {
                    // morning
                    gradient = CollectionsKt.L(new Color[]{new Color(ColorKt.Color(4293441672L)), new Color(ColorKt.Color(4293435560L))});
                } else if (9 <= hour && hour < 17) {
                    // day
                    gradient = CollectionsKt.L(new Color[]{new Color(ColorKt.Color(4290300136L)), new Color(ColorKt.Color(4288198872L))});
                } else if (17 <= hour && hour < 20) {
                    // evening
                    gradient = CollectionsKt.L(new Color[]{new Color(ColorKt.Color(4291344608L)), new Color(ColorKt.Color(4292389064L))});
                } else {
                    // night
                    gradient = CollectionsKt.L(new Color[]{new Color(ColorKt.Color(4285036704L)), new Color(ColorKt.Color(4287133872L))});
                }
                return gradient;
            }
            default:
                // Passes the route string "settings", null and 6 to NavController.n, then returns
                // Unit.
                NavController.n((NavController) target, "settings", null, 6);
                return Unit.INSTANCE;
        }
    }
}

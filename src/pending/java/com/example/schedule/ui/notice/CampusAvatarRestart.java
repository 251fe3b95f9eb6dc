/*
 * A no-argument callback that always ends by calling addNoticeRoute with the stored NavController
 * and returning Unit. Variant 0 does only that, while every other variant first calls
 * Haptics.tapLight, so the variant decides whether the tap gives feedback before navigating.
 */
package com.example.schedule.ui.notice;

import androidx.navigation.NavController;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CampusAvatarRestart implements Function0 {
    public final int variant;
    public final NavController navController;

    public CampusAvatarRestart(NavController navController, int variant) {
        this.variant = variant;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        NavController navController = this.navController;
        // Any variant other than 0 or 1, including negative values, reaches the default branch,
        // which acts exactly like case 1.
        switch (this.variant) {
            case 0:
                NoticeDetailScreenKt.addNoticeRoute(navController);
                return unit;
            case 1:
                NoticeStyle noticeStyle = NoticeDetailScreenKt.defaultStyle;
                Haptics.tapLight();
                NoticeDetailScreenKt.addNoticeRoute(navController);
                return unit;
            default:
                NoticeStyle style = NoticeDetailScreenKt.defaultStyle;
                Haptics.tapLight();
                NoticeDetailScreenKt.addNoticeRoute(navController);
                return unit;
        }
    }
}

/*
 * Performs one navigation step on the captured NavController when invoked, chosen by classId, and
 * returns Unit.
 */
package com.example.schedule.ui.arcade;

import androidx.navigation.NavController;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 导航动作：进模拟器大厅、返回上一页或进头像编辑。
 */
public final class ArcadeNavAction implements Function0 {
    public final int classId;
    public final NavController navController;

    public ArcadeNavAction(NavController navController, int classId) {
        this.classId = classId;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        // classId 0 goes to the emuLobby route. 1 and 2 both call popBackStack() and differ only in
        // that 2 fires Haptics.tapLight first. Any other value goes to gameAvatarEdit.
        if (classId != 0) {
            if (classId != 1) {
                if (classId != 2) {
                    Haptics.tapLight();
                    this.navController.navigate("gameAvatarEdit");
                    unit = Unit.INSTANCE;
                } else {
                    Haptics.tapLight();
                    this.navController.popBackStack();
                    unit = Unit.INSTANCE;
                }
            } else {
                List chatPresets2 = ArcadeGameScreenKt.chatPresets;
                final NavController navController = this.navController;
                navController.popBackStack();
                unit = Unit.INSTANCE;
            }
        } else {
            Haptics.tapLight();
            this.navController.navigate("emuLobby");
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}

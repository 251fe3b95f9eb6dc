/*
 * Calls one row-level composable that takes a single item and a boolean when invoked as a
 * Function2 on a Composer and an Integer. The kind fixed at construction chooses both the target
 * and the cast applied to item. Kind 0 is a chat bubble for a GomoMsg, 1 a LiarPlayer row, 2 a
 * ScoreEntity row, 3 a capsule chip for a String label, and any other kind a BigBlock cell. Each
 * call gets changedFlags with bit 0 set through RecomposeScopeImplKt.a, and no default flags are
 * captured or passed.
 */
package com.example.schedule.ui.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.db.ScoreEntity;
import com.example.schedule.ui.liar.LiarGameScreenKt;
import com.example.schedule.ui.liar.LiarPlayer;
import com.example.schedule.ui.score.ScoreScreenKt;
import com.example.schedule.ui.settings.SettingsHomeCapsuleKt;
import com.example.schedule.ui.week.WeekScheduleScreenKt;
import com.example.schedule.util.BigBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition callback for an item composable taking a value and a flag; the kind selects it. */
public final class GameItemComposable implements Function2 {
    public final int kind;
    /**
     * Held as Object so one class serves every kind. Its runtime type must match the kind, or
     * invoke throws ClassCastException.
     */
    public final Object item;
    /**
     * Forwarded unchanged as the second argument of whichever target the kind selects.
     */
    public final boolean flag;
    /**
     * ORed with 1 in every branch, so the value handed to RecomposeScopeImplKt.a always has bit 0
     * set; for example, 4 becomes 5.
     */
    public final int changedFlags;

    public GameItemComposable(Object item, boolean flag, int changedFlags, int kind) {
        this.kind = kind;
        this.item = item;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        boolean flag = this.flag;
        int changedFlags = this.changedFlags;
        Object item = this.item;
        switch (kind) {
            case 0: {
                GomoMsg msg = (GomoMsg) item;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The same flag goes to each target, so its meaning depends on the composable that
                // receives it, not on this class.
                GameChatKt.ChatBubble(msg, flag, composer, RecomposeScopeImplKt.a(changedFlags | 1));
                return unit;
            }
            case 1: {
                LiarPlayer player = (LiarPlayer) item;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                LiarGameScreenKt.LiarPlayerItem(player, flag, composer, RecomposeScopeImplKt.a(changedFlags | 1));
                return unit;
            }
            case 2: {
                ScoreEntity entity = (ScoreEntity) item;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ScoreScreenKt.ScoreRow(entity, flag, composer, RecomposeScopeImplKt.a(changedFlags | 1));
                return unit;
            }
            case 3: {
                String label = (String) item;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SettingsHomeCapsuleKt.CapsuleChip(label, flag, composer, RecomposeScopeImplKt.a(changedFlags | 1));
                return unit;
            }
            // Kinds outside 0 to 3, including negative values, end here, so item must then be a
            // BigBlock.
            default: {
                BigBlock block = (BigBlock) item;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                WeekScheduleScreenKt.BigBlockCell(block, flag, composer, RecomposeScopeImplKt.a(changedFlags | 1));
                return unit;
            }
        }
    }
}

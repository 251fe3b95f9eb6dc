/*
 * Reruns one of three row composables for Compose restart scopes and holds both flag words those
 * composables take. title, color, enabled, selected and the two flag values keep the same role in
 * every kind. modifier, label and spec hold different types depending on which constructor set
 * kind. invoke casts those three slots back and passes every value in the target composable's
 * parameter order.
 */
package com.example.schedule.ui.game;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.example.schedule.ui.lambdas.NusvAiGameScreenKt;
import com.example.schedule.ui.settings.SettingsHomeWeChatKt;
import com.example.schedule.ui.theme.SkinSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GameRowContent implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final boolean selected;
    public final long color;
    public final String title;
    public final Object modifier;
    public final Object label;
    /**
     * Second flag word, passed unchanged as the final argument. Only changedFlags is ORed with 1
     * and run through updateChangedFlags.
     */
    public final int changedFlags1;
    public final int changedFlags;
    /**
     * Holds the third String for kind 0, a SkinSpec for kind 1 and an ImageVector for kind 2.
     */
    public final Object spec;

    @Override
    public final Object invoke(Object composer, Object value) {
        Composer composer2 = (Composer) composer;
        ((Integer) value).intValue();
        Unit u = Unit.INSTANCE;
        // The Integer argument of invoke is not used; the flags come only from the captured
        // values.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        switch (this.kind) {
            case 0: {
                GamePlayScreenKt.PlayerInfoCard(
                        this.title, (String) this.label, (String) this.spec,
                        this.color, this.enabled, this.selected, (Modifier) modifier,
                        composer2, changed, this.changedFlags1);
                return u;
            }
            case 1: {
                NusvAiGameScreenKt.NusvPlayerCard(
                        (RowScope) label, this.title, this.enabled, this.selected,
                        this.color, (SkinSpec) spec, (Modifier) modifier, composer2,
                        changed, this.changedFlags1);
                return u;
            }
            default: {
                SettingsHomeWeChatKt.SettingsRow(
                        (ImageVector) spec, this.color, this.title,
                        (Function0) modifier, (String) label, this.enabled,
                        this.selected, composer2, changed, this.changedFlags1);
                return u;
            }
        }
    }

    /**
     * Kind 2 for SettingsRow. The click callback is stored in modifier and the subtitle in label,
     * and the default case casts them back to Function0 and String.
     */
    public GameRowContent(ImageVector icon, long color, String title, Function0 onClick, String subtitle, boolean enabled, boolean selected, int changedFlags, int changedFlags2) {
        this.kind = 2;
        this.spec = icon;
        this.color = color;
        this.title = title;
        this.modifier = onClick;
        this.label = subtitle;
        this.enabled = enabled;
        this.selected = selected;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags2;
    }

    /**
     * Kind 0 for PlayerInfoCard. piece is stored in label and entry in spec, and both are read
     * back as Strings.
     */
    public GameRowContent(String title, String piece, String entry, long color, boolean enabled, boolean selected, Modifier modifier, int changedFlags, int changedFlags2) {
        this.kind = 0;
        this.title = title;
        this.label = piece;
        this.spec = entry;
        this.color = color;
        this.enabled = enabled;
        this.selected = selected;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags2;
    }

    /**
     * Kind 1 for NusvPlayerCard. The RowScope receiver is kept in label and passed first; the
     * SkinSpec is kept in spec.
     */
    public GameRowContent(RowScope scope, String title, boolean enabled, boolean selected, long color, SkinSpec skin, Modifier modifier, int changedFlags, int changedFlags2) {
        this.kind = 1;
        this.label = scope;
        this.title = title;
        this.enabled = enabled;
        this.selected = selected;
        this.color = color;
        this.spec = skin;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags2;
    }
}

/*
 * Wraps a click handler around three captured objects, and the kind fixed at construction decides
 * how state, first and second are cast and used. Kind 0 passes a list of pairs from a State to
 * CollectionsKt.randomOrNull and writes the parts of the resulting Pair into two MutableStates. Kind 1
 * forwards a TabItem and its map entry to a Function2. Any other kind builds a statsDetail route
 * and navigates there.
 */
package com.example.schedule.ui.game;

import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavController;

import com.example.schedule.navigation.TabItem;
import com.example.schedule.ui.stats.StatsUiState;
import com.example.schedule.util.Haptics;
import com.example.schedule.util.SubjectStat;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;
import kotlin.text.StringsKt;

/** Click handler holding three captured values; the kind selects the action. */
public final class GameCallback implements Function0 {
    public final int kind;
    public final Object state;
    public final Object first;
    public final Object second;

    /**
     * Fixed-kind constructor for the stats route: the stat goes into first, the controller into
     * second and the state into state, matching the casts in the default branch.
     */
    public GameCallback(SubjectStat stat, NavController controller, State state) {
        this.kind = 2;
        this.first = stat;
        this.second = controller;
        this.state = state;
    }

    /**
     * The caller must supply objects whose types match the casts of the chosen kind; otherwise
     * invoke throws ClassCastException.
     */
    public GameCallback(Object state, Object first, Object second, int kind) {
        this.kind = kind;
        this.state = state;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object state = this.state;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                State history = (State) state;
                MutableState opponent = (MutableState) first;
                MutableState avatarCache = (MutableState) second;
                Haptics.tapLight();
                Pair pair = (Pair) CollectionsKt.randomOrNull((List) history.getValue(), Random.Default);
                // A null result from randomOrNull skips both writes, so opponent and avatarCache keep their
                // previous values.
                if (pair != null) {
                    opponent.setValue(pair.getFirst());
                    // The pair's second part is cast to String and cut to its first 16 characters
                    // before it is stored, so a non-String there throws ClassCastException.
                    avatarCache.setValue(StringsKt.take((String) pair.getSecond(), 16));
                }
                return unit;
            case 1:
                Function2 actions = (Function2) state;
                TabItem tab = (TabItem) first;
                Map flashSet = (Map) second;
                // When tab.key has no entry, flashSet.get returns null and that null is passed to
                // actions unchanged.
                actions.invoke(tab, flashSet.get(tab.getKey()));
                return unit;
            default:
                SubjectStat it = (SubjectStat) first;
                NavController navController = (NavController) second;
                State uiState = (State) state;
                // Example: a stat named "Math A" with range ordinal 2 gives
                // "statsDetail/Math%20A/2". Uri.encode also escapes any slash in the name, so the
                // name cannot split the path, and reordering the range enum changes the routes.
                navController.navigate(
                        "statsDetail/" + Uri.encode(it.getName()) + "/" + ((StatsUiState) uiState.getValue()).getRange().ordinal());
                return unit;
        }
    }
}

/*
 * Runs one of three settings actions, chosen by a $kind that each constructor fixes: the mono
 * palette constructor sets 0, the scope-and-context constructor sets 1, and the list constructor
 * sets 2. The five Object fields are reused slots whose meaning depends on $kind, and invoke casts
 * them back to the types that constructor stored. The state field is shared with the caller in
 * every form; it holds a Boolean for kinds 0 and 1 and a List for kind 2.
 */
package com.example.schedule.ui.settings;

import android.content.Context;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class SettingsActionRunner implements Function0 {
    public final int $kind;
    public final MutableState state;
    /**
     * Slots first to fifth hold different types per $kind. A new constructor must match invoke's
     * casts for its branch exactly, or ClassCastException follows.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public SettingsActionRunner(List list, Function1 onApply, List keys, Function0 onDone, MutableState state, Set selectedKeys) {
        this.$kind = 2;
        this.first = list;
        this.second = onApply;
        this.third = keys;
        this.fourth = onDone;
        this.state = state;
        this.fifth = selectedKeys;
    }

    public SettingsActionRunner(Function5 onConfirm, MutableFloatState firstValue, MutableFloatState secondValue, MutableFloatState thirdValue, MutableIntState index, MutableState state) {
        this.$kind = 0;
        this.first = onConfirm;
        this.second = firstValue;
        this.third = secondValue;
        this.fourth = thirdValue;
        this.fifth = index;
        this.state = state;
    }

    public SettingsActionRunner(CoroutineScope scope, MutableState state, MutableState errorState, Context context, Function0 onDone, MutableState resultState) {
        this.$kind = 1;
        this.first = scope;
        this.state = state;
        this.second = errorState;
        this.third = context;
        this.fourth = onDone;
        this.fifth = resultState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$kind) {
            case 0: {
                Function5 onConfirm = (Function5) this.first;
                MutableFloatState firstState = (MutableFloatState) this.second;
                MutableFloatState secondState = (MutableFloatState) this.third;
                MutableFloatState thirdState = (MutableFloatState) this.fourth;
                MutableIntState indexState = (MutableIntState) this.fifth;
                // Each state is read at click time, so the callback gets the current values, in
                // the order float, float, float, int, boolean that MonoPaletteApplier.invoke casts
                // its arguments to.
                Haptics.tapMedium();
                float firstValue = firstState.getFloatValue();
                float secondValue = secondState.getFloatValue();
                float thirdValue = thirdState.getFloatValue();
                int index = indexState.getIntValue();
                boolean enabled = ((Boolean) this.state.getValue()).booleanValue();
                onConfirm.invoke(Float.valueOf(firstValue), Float.valueOf(secondValue), Float.valueOf(thirdValue), Integer.valueOf(index), Boolean.valueOf(enabled));
                return unit;
            }
            case 1: {
                CoroutineScope coroutineScope = (CoroutineScope) this.first;
                MutableState errorState = (MutableState) this.second;
                Context context = (Context) this.third;
                Function0 onDone = (Function0) this.fourth;
                MutableState resultState = (MutableState) this.fifth;
                // state goes true and errorState is cleared before the block is built, and both
                // are also passed into the block handed to BuildersKt.c.
                this.state.setValue(Boolean.TRUE);
                errorState.setValue(null);
                BuildersKt.c(coroutineScope, null, null, new SettingsDialogsKt$AdminKeyDialog$2$1$1$3$1$1$1(context, onDone, resultState, this.state, errorState, null), 3);
                return unit;
            }
            default: {
                List list = (List) this.first;
                Function1 onApply = (Function1) this.second;
                List keys = (List) this.third;
                Function0 onDone = (Function0) this.fourth;
                Set selectedKeys = (Set) this.fifth;
                Haptics.tapLight();
                // Values come from the front of currentValues for keys not in selectedKeys, and
                // from the front of selectedValues for keys in it, one per key, in the order of
                // keys.
                ArrayList currentValues = CollectionsKt.w0((List) this.state.getValue());
                ArrayList selectedValues = CollectionsKt.w0(list);
                ArrayList arrayList = new ArrayList(CollectionsKt.s(keys, 10));
                Iterator it = keys.iterator();
                // Example: keys [a, b, c] with selectedKeys {b}, currentValues [x, y, z] and
                // selectedValues [p] give [x, p, y], and z is never used. selectedValues needs at
                // least as many entries as there are selected keys, and currentValues at least as
                // many as the rest, or remove(0) throws IndexOutOfBoundsException.
                while (it.hasNext()) {
                    arrayList.add((String) (selectedKeys.contains((String) it.next()) ? selectedValues.remove(0) : currentValues.remove(0)));
                }
                // onApply gets the merged list before onDone runs.
                onApply.invoke(arrayList);
                onDone.invoke();
                return unit;
            }
        }
    }
}

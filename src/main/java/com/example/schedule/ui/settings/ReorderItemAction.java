/*
 * Moves one entry of a list held in Compose state to a neighbouring slot, after a light haptic
 * tap. invoke() reads the list and passes it through CollectionsKt.toMutableList into an ArrayList. It then
 * moves the element inside that ArrayList and stores it back with setValue.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

// Mode 0 moves the item at index one place up, any other mode one place down.
public final class ReorderItemAction implements Function0 {
    public final int mode;
    public final int index;
    public final MutableState itemsState;

    public ReorderItemAction(int index, MutableState itemsState, int mode) {
        this.mode = mode;
        this.index = index;
        this.itemsState = itemsState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        int index = this.index;
        MutableState itemsState = this.itemsState;
        switch (mode) {
            case 0:
                Haptics.tapLight();
                // Index 0 is already first, so no move happens, but the tap above has still fired.
                if (index > 0) {
                    List list = (List) itemsState.getValue();
                    ArrayList items = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) list);
                    // remove(index) takes the item out and add(index - 1, …) reinserts it one slot
                    // earlier; [a, b, c] with index 2 becomes [a, c, b].
                    items.add(index - 1, items.remove(index));
                    itemsState.setValue(items);
                }
                return unit;
            default:
                Haptics.tapLight();
                List currentList = (List) itemsState.getValue();
                // The last index has no successor; for three items, index 2 fails 2 < 2 and
                // nothing moves.
                if (index < currentList.size() - 1) {
                    List list = (List) itemsState.getValue();
                    ArrayList items = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) list);
                    // After remove(index) the list is one shorter, so add(index + 1) puts the item
                    // just past its old neighbour: [a, b, c] with index 0 gives [b, a, c].
                    items.add(index + 1, items.remove(index));
                    itemsState.setValue(items);
                }
                return unit;
        }
    }
}

/*
 * Builds a callback that deletes one position from two parallel lists held in Compose state, so
 * that both stay aligned by index. Each list is copied into a new ArrayList without that position,
 * and the copy replaces the old value through setValue.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.MutableState;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class RemoveFileAtIndex implements Function0 {

    public final MutableState files;

    /**
     * This position is removed from both lists. An index outside a list's range removes nothing
     * from that list.
     */
    public final int index;
    public final MutableState previewFiles;

    public RemoveFileAtIndex(int i, MutableState mutableState, MutableState mutableState2) {
        this.files = mutableState;
        this.index = i;
        this.previewFiles = mutableState2;
    }

    // Drops the entry at the same index from both lists.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState mutableState = this.files;
        java.lang.Iterable<java.lang.Object> iterable = (java.util.List) mutableState.getValue();
        int i = this.index;
        java.util.ArrayList arrayList = new java.util.ArrayList();
        int i2 = 0;
        for (java.lang.Object obj : iterable) {
            int i3 = i2 + 1;
            // Guards against the running int counter wrapping to a negative value on a list longer
            // than Integer.MAX_VALUE.
            if (i2 < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            java.io.File file = (java.io.File) obj;
            // Example: index 1 over [a, b, c] keeps a and c, giving [a, c].
            if (i2 != i) {
                arrayList.add(obj);
            }
            i2 = i3;
        }
        mutableState.setValue(arrayList);
        // The second list is filtered with the same index on its own, so if the lists differ in
        // length, only a list that reaches that position loses an entry.
        MutableState<List<File>> mutableState2 = this.previewFiles;
        java.lang.Iterable<java.lang.Object> iterable2 = (java.util.List) mutableState2.getValue();
        int i4 = this.index;
        java.util.ArrayList arrayList2 = new java.util.ArrayList();
        int i5 = 0;
        for (java.lang.Object obj2 : iterable2) {
            int i6 = i5 + 1;
            if (i5 < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            java.io.File file2 = (java.io.File) obj2;
            if (i5 != i4) {
                arrayList2.add(obj2);
            }
            i5 = i6;
        }
        mutableState2.setValue(arrayList2);
        return kotlin.Unit.INSTANCE;
    }
}

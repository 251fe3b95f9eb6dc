/*
 * Toggles a word selection on click. If the word was selected when this object was built, onClear
 * runs; otherwise onSelect receives the word's text.
 */
package com.example.schedule.ui.vocab;

import com.example.schedule.data.vocab.VocabWord;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VocabWordSelectAction implements Function0 {
    /**
     * A snapshot taken at construction. invoke never re-checks it, so a new instance is needed
     * after the selection changes.
     */
    public final boolean selected;
    public final Function0 onClear;
    public final Function1 onSelect;
    public final VocabWord word;

    public VocabWordSelectAction(boolean selected, Function0 onClear, Function1 onSelect, VocabWord word) {
        this.selected = selected;
        this.onClear = onClear;
        this.onSelect = onSelect;
        this.word = word;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean selected = this.selected;
        VocabWord vocabWord = this.word;
        Function1 onSelect = this.onSelect;
        Function0 onClear = this.onClear;
        if (selected) {
            onClear.invoke();
        } else {
            onSelect.invoke(vocabWord.getWord());
        }
        return Unit.INSTANCE;
    }
}

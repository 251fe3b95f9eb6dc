/*
 * Drives a card-style review over shared Compose states: a word list, a current index, a revealed
 * flag and a flagged flag. Modes 0 and 1 report the shown word through onMark with 1 or 2 and step
 * to the next word, or set revealed once the list is used up. Mode 2 restarts the round from a
 * given list, or calls onBack when the current list is empty. Both constructors fill the same
 * fields, and callback and item are typed by mode.
 */
package com.example.schedule.ui.vocab;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.example.schedule.data.vocab.VocabWord;
import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VocabWordAdvanceAction implements Function0 {
    
    public final int mode;
    
    /**
     * Holds a Function2 onMark for modes 0 and 1 and a Function0 onBack for mode 2; invoke casts
     * it by mode.
     */
    public final Function callback;
    
    // 模式 0、1 时为当前词，模式 2 时为词表
    public final Object item;
    
    public final MutableState wordsState;
    
    public final MutableIntState indexState;
    
    public final MutableState revealedState;
    
    public final MutableState flaggedState;
    
    public VocabWordAdvanceAction(Function0 onBack, List words, MutableState wordsState, MutableIntState indexState, MutableState revealedState, MutableState flaggedState) {
        this.mode = 2;
        this.callback = onBack;
        this.item = words;
        this.wordsState = wordsState;
        this.indexState = indexState;
        this.revealedState = revealedState;
        this.flaggedState = flaggedState;
    }
    
    public VocabWordAdvanceAction(Function2 onMark, VocabWord progress, MutableIntState indexState, MutableState wordsState, MutableState revealedState, MutableState flaggedState, int mode) {
        this.mode = mode;
        this.callback = onMark;
        this.item = progress;
        this.indexState = indexState;
        this.wordsState = wordsState;
        this.revealedState = revealedState;
        this.flaggedState = flaggedState;
    }
    
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                {
                    Function2 onMark = (Function2) callback;
                    VocabWord word = (VocabWord) item;
                    Haptics.confirm();
                    // onMark runs before the index changes, so it receives the word that was on
                    // screen.
                    onMark.invoke(word, 1);
                    // For example, with three words at index 2, next is 3, which is not below the
                    // size, so revealed becomes TRUE and the index stays at 2. At index 0, next is
                    // 1, so the index moves and flagged resets to FALSE.
                    int next = indexState.getIntValue() + 1;
                    if (next >= ((List) wordsState.getValue()).size()) {
                        revealedState.setValue(Boolean.TRUE);
                    } else {
                        indexState.setIntValue(next);
                        flaggedState.setValue(Boolean.FALSE);
                    }
                    return unit;
                }
            case 1:
                {
                    Function2 onMark = (Function2) callback;
                    VocabWord word = (VocabWord) item;
                    Haptics.confirm();
                    onMark.invoke(word, 2);
                    int next = indexState.getIntValue() + 1;
                    if (next >= ((List) wordsState.getValue()).size()) {
                        revealedState.setValue(Boolean.TRUE);
                    } else {
                        indexState.setIntValue(next);
                        flaggedState.setValue(Boolean.FALSE);
                    }
                    return unit;
                }
            default:
                {
                    Function0 onBack = (Function0) callback;
                    List words = (List) item;
                    Haptics.tap();
                    // The emptiness check reads the current wordsState value, not the words
                    // argument. A non-empty current list is replaced by the result of
                    // CollectionsKt.b0(words), and the index, revealed and flagged states are
                    // reset to 0, FALSE and FALSE.
                    if (((List) wordsState.getValue()).isEmpty()) {
                        onBack.invoke();
                    } else {
                        wordsState.setValue(CollectionsKt.b0(words));
                        indexState.setIntValue(0);
                        Boolean no = Boolean.FALSE;
                        revealedState.setValue(no);
                        flaggedState.setValue(no);
                    }
                    return unit;
                }
        }
    }
}

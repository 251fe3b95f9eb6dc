/*
 * Click callbacks for the vocab screen that read the latest VocabUiState from a Compose State at
 * click time, rather than capturing values when built. Mode 1 marks the current word against the
 * current book by passing a markWord block to BuildersKt.c. Modes 0, 2 and 3, and any other value,
 * reselect the book whose id the state holds, resolved through VocabBook.Companion.fromId.
 */
package com.example.schedule.ui.vocab;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import com.example.schedule.data.vocab.VocabBook;
import com.example.schedule.data.vocab.VocabWord;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class VocabClickActions implements Function0 {
    
    public final int mode;
    
    public final State state;
    
    public final VocabViewModel viewModel;
    
    /**
     * This shorter constructor fixes the mode at 1, so it always builds the mark-word action.
     */
    public VocabClickActions(State state, VocabViewModel viewModel) {
        this.mode = 1;
        this.state = state;
        this.viewModel = viewModel;
    }
    
    public VocabClickActions(VocabViewModel viewModel, State state, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.state = state;
    }
    
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                {
                    int bookId = ((VocabUiState) state.getValue()).bookId;
                    viewModel.selectBook(VocabBook.Companion.fromId(bookId));
                    return unit;
                }
            case 1:
                {
                    VocabWord word = ((VocabUiState) state.getValue()).currentWord;
                    // With no current word, the click does nothing. The book comes from
                    // viewModel.currentBook rather than from the UI state, and the literal 1 is
                    // passed to markWord along with it.
                    if (word != null) {
                        VocabBook book = (VocabBook) viewModel.currentBook.getValue();
                        BuildersKt.c(ViewModelKt.getViewModelScope(viewModel), null, null,
                                new VocabViewModel$markWord$1(viewModel, word, book, 1, null), 3);
                    }
                    return unit;
                }
            case 2:
                {
                    int bookId = ((VocabUiState) state.getValue()).bookId;
                    viewModel.selectBook(VocabBook.Companion.fromId(bookId));
                    return unit;
                }
            case 3:
                {
                    int bookId = ((VocabUiState) state.getValue()).bookId;
                    viewModel.selectBook(VocabBook.Companion.fromId(bookId));
                    return unit;
                }
            default:
                {
                    int bookId = ((VocabUiState) state.getValue()).bookId;
                    viewModel.selectBook(VocabBook.Companion.fromId(bookId));
                    return unit;
                }
        }
    }
}

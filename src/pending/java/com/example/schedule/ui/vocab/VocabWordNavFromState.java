/*
 * On invoke, reads the current VocabUiState from the held State and builds a detail route from its
 * book and the stored word's text. That route is then passed to NavController.n.
 */
package com.example.schedule.ui.vocab;

import androidx.compose.runtime.State;
import androidx.navigation.NavController;

import com.example.schedule.data.vocab.VocabWord;
import com.example.schedule.navigation.Screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VocabWordNavFromState implements Function0 {
    public final NavController navController;
    public final VocabWord word;
    public final State uiState;

    public VocabWordNavFromState(NavController navController, VocabWord word, State uiState) {
        this.navController = navController;
        this.word = word;
        this.uiState = uiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = VocabScreenKt.defaultZero;
        // uiState is read at click time rather than at construction, so the route uses the current
        // book. The State must hold a VocabUiState, or the cast fails.
        NavController.n(this.navController, Screen.Companion.vocabDetailRoute(((VocabUiState) this.uiState.getValue()).book, this.word.word), null, 6);
        return Unit.INSTANCE;
    }
}

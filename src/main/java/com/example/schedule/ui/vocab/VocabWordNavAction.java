/*
 * Captures a NavController, a book number and a VocabWord. On invoke it builds the detail route
 * from the book and the word's text and passes that route to NavController.n.
 */
package com.example.schedule.ui.vocab;

import androidx.navigation.NavController;

import com.example.schedule.data.vocab.VocabWord;
import com.example.schedule.navigation.Screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VocabWordNavAction implements Function0 {
    public final NavController navController;
    public final int book;
    public final VocabWord word;

    public VocabWordNavAction(NavController navController, int book, VocabWord word) {
        this.navController = navController;
        this.book = book;
        this.word = word;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The word's text is read from the stored VocabWord at invoke time, but book was fixed
        // when this object was made.
        this.navController.navigate(Screen.Companion.vocabDetailRoute(this.book, this.word.getWord()));
        return Unit.INSTANCE;
    }
}

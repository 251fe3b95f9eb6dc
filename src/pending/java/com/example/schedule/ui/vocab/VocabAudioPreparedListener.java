/*
 * Once the MediaPlayer has prepared the clip, starts playback and replaces the view model's
 * playJob. Any earlier Job is passed to JobSupport.a. A new startPlay block, carrying the player,
 * the path and the loop flag, is then handed to BuildersKt.c, and the returned Job is stored.
 */
package com.example.schedule.ui.vocab;

import android.media.MediaPlayer;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class VocabAudioPreparedListener implements android.media.MediaPlayer.OnPreparedListener {

    public final VocabViewModel viewModel;

    public final String path;

    public final boolean isLoopMode;

    public VocabAudioPreparedListener(final VocabViewModel viewModel, final String path, final boolean isLoopMode) {
        this.viewModel = viewModel;
        this.path = path;
        this.isLoopMode = isLoopMode;
    }

    @Override
    public final void onPrepared(final android.media.MediaPlayer player) {
        player.start();
        // Reading playJob before overwriting it means the field only ever tracks the Job started
        // by the latest prepared clip.
        final Job job = this.viewModel.playJob;
        if (job != null) {
            ((JobSupport) job).a(null);
        }
        this.viewModel.playJob = BuildersKt.c(ViewModelKt.getViewModelScope(this.viewModel), null, null,
                new VocabViewModel$startPlay$1$1$1$1(this.viewModel, player, this.path, this.isLoopMode, null), 3);
    }
}

/*
 * Cleans up after a TwAudio MediaPlayer finishes. It releases the player, and clears TwAudio's
 * reference only when that reference still points at this player.
 */
package com.example.schedule.data.tw;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final TwAudio audio;
    /**
     * Request token captured when this playback began.
     */
    public final int token;

    public PlaybackCompletionListener(TwAudio audio, int token) {
                                                this.audio = audio;
                this.token = token;
        }

        @Override
        public void onCompletion(MediaPlayer player) {
                                                                player.release();
                                                                final TwAudio audio = this.audio;
                if (audio.mediaPlayer == player) {
                        audio.mediaPlayer = null;
                    }
                // A newer request bumps playToken, so a stale completion leaves the newer
                // request's text alone; matching tokens, for example 4 and 4, clear it.
                if (this.token == audio.playToken) {
                        audio.currentText.setValue(null);
                    }
            }
}

/*
 * Handles a MediaPlayer failure for TwAudio. It logs the what/extra codes with the text, releases
 * the player and drops TwAudio's reference if it still points at this player. It then retries the
 * same text through text-to-speech, but only when the failed request is still the current one.
 */
package com.example.schedule.data.tw;

import android.media.MediaPlayer;
import android.util.Log;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {

    public final TwAudio audio;
    public final String text;
    public final int requestId;
    /**
     * Carried through unchanged to fallbackToTts so the retry keeps the original request's flush
     * choice.
     */
    public final boolean flush;

    public PlaybackErrorListener(int requestId, TwAudio audio, String text, boolean flush) {
                                                this.text = text;
                this.audio = audio;
                this.requestId = requestId;
                this.flush = flush;
        }

        @Override
        public boolean onError(MediaPlayer player, int what, int extra) {
                StringBuilder builder = androidx.activity.a_2.u("MediaPlayer error ", what, "/", extra, " for ");
                String text = this.text;
                Log.w("TwAudio", builder.append(text).toString());
                player.release();
                final TwAudio audio = this.audio;
                // Identity check: a newer player already stored in mediaPlayer must not be cleared
                // by an older player's error.
                if (audio.mediaPlayer == player) {
                        audio.mediaPlayer = null;
                    }
                int playToken = audio.playToken;
                int requestId = this.requestId;
                // Only the still-current request falls back; an error from a player superseded by
                // a newer request is dropped after its release.
                if (requestId == playToken) {
                        audio.fallbackToTts(requestId, text, this.flush);
                    }
                // Returning true tells MediaPlayer the error was handled, so no
                // OnCompletionListener is called for this failure.
                return true;
            }
}

package com.mivazo.Utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays raw sound clips one at a time: starting a clip releases the one this instance played
 * before.
 */
public class Sound {

    MediaPlayer mediaPlayer;

    public Sound() {
    }

    /**
     * Plays the raw resource resId, looping when loop is true. A clip that cannot be opened is
     * skipped silently. A clip that does not loop is released when it ends.
     */
    public void PlaySong(int resId, boolean loop, Context context) {
        release();
        final MediaPlayer player = MediaPlayer.create(context, resId);
        if (player == null)
            return;
        mediaPlayer = player;
        player.setLooping(loop);
        if (!loop) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mediaPlayer == player)
                        mediaPlayer = null;
                    mp.release();
                }
            });
        }
        player.start();
    }

    private void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

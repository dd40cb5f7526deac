/*
 * Wraps a SoundPool that plays up to four sounds at once on the music stream, at one shared volume
 * for both channels.
 */
package com.quiz.general.helpers;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {

    private Context context;
    private SoundPool soundPool;
    private float volume = 1;

    public SoundManager(Context context) {
        this.context = context;
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    }

    public int load(int rawRes) {
        return soundPool.load(context, rawRes, 1);
    }

    // volume in percent
    public void setVolume(float volume) {
        // Stored as a 0 to 1 gain, e.g. 50 becomes 0.5, used by later play calls.
        this.volume = volume / 100;
    }

    public void play(int soundId) {
        soundPool.play(soundId, volume, volume, 1, 0, 1);
    }
}

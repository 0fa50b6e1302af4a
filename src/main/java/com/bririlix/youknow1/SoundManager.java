/*
 * Wraps a SoundPool of two streams on the music stream and maps caller keys to sample ids.
 * loadSound must run for a key before playSound can play it; an unknown key shows a wait toast and
 * returns 0. Playback volume follows the current music volume, and release frees the pool and sets
 * it to null.
 */
package com.bririlix.youknow1;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.widget.Toast;

import java.util.HashMap;

public class SoundManager {
    private SoundPool soundPool;
    /**
     * Maps a caller's key to the sample id returned by SoundPool.load.
     */
    private HashMap<Integer, Integer> soundIds;
    private AudioManager audioManager;
    private Context context;
    boolean loaded;
    int streamId = 0;

    public SoundManager(Context mContext) {

        context = mContext;
        // At most two sounds play at once on STREAM_MUSIC; the last argument is sample-rate
        // quality 0.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        soundIds = new HashMap<Integer, Integer>();
        audioManager = (AudioManager)
                context.getSystemService(Context.AUDIO_SERVICE);
        loaded = false;

        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this));
    }

    public int playSound(int key)
    {
        float volume;
        float streamVolumeCurrent = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The current music volume as a fraction, for example 7 of max 15 gives 0.467 for both
        // channels.
        volume = streamVolumeCurrent / streamVolumeMax;

        // Only presence in soundIds is checked; the loaded flag is not consulted.
        if (soundIds.containsKey(key))
            streamId = soundPool.play(soundIds.get(key), volume, volume, 1, 0, 1.0f);
        else
        {
            // if your sound is not ready or has not been added to soundIds
            streamId = 0;
            Toast.makeText(context,"منتظر بارگذاری صدا باشید.", Toast.LENGTH_SHORT).show();
        }
        // The stream id from SoundPool.play, or 0 when the key was unknown.
        return streamId;
    }

    public SoundPool getSoundPool() {
        return soundPool;
    }

    /**
     * A second load for the same key replaces its earlier sample id in the map.
     */
    public void loadSound(int key, int resourceId)
    {
        loaded = true;
        soundIds.put(key, soundPool.load(context, resourceId, 1));
    }


    /**
     * The null check makes a repeated release harmless.
     */
    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}

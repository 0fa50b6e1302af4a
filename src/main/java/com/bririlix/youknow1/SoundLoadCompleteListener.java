/*
 * Sets SoundManager.loaded to true when SoundPool reports any sample load; sampleId and status are
 * not checked, so a failed load sets it as well.
 */
package com.bririlix.youknow1;

import android.media.SoundPool;

class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    final SoundManager manager;

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        this.manager.loaded = true;
    }

    SoundLoadCompleteListener(SoundManager manager) {
        super();
        this.manager = manager;
    }
}

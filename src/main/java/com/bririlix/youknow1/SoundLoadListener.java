/*
 * Receives SoundPool load-completion callbacks for AppHelper. It does nothing when a sample
 * finishes loading, whatever its sample id or status.
 */
package com.bririlix.youknow1;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final AppHelper owner;

    SoundLoadListener(AppHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
    }
}

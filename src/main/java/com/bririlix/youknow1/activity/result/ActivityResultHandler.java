/*
 * Groups an activity-result entry point and a release call with two nested interfaces,
 * ResultCallback and StateListener, which declare no methods.
 */
package com.bririlix.youknow1.activity.result;

import android.content.Intent;

public class ActivityResultHandler {

    public interface ResultCallback {
    }

    public interface StateListener {
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {

        throw null;
    }

    public void release() {

        throw null;
    }

}

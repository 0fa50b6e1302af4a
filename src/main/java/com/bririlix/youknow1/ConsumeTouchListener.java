/*
 * Returns true for every event, so the view's own touch handling and click detection never run.
 */
package com.bririlix.youknow1;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener
implements View.OnTouchListener
{
    @Override
  public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

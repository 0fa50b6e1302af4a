/*
 * Returns true, so every long press on the view is consumed.
 */
package com.bririlix.youknow1;

import android.view.View;

final class ConsumeLongClickListener
implements View.OnLongClickListener
{
    @Override
  public boolean onLongClick(View v) {
        return true;
    }
}

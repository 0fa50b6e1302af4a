/*
 * Measures an image view so its width takes the full size offered by the parent and its height
 * follows the drawable's aspect ratio; with no drawable it measures like a plain ImageView.
 */
package com.bririlix.magnet.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class FitImageView extends ImageView {
    public FitImageView(Context context) {
        this(context, null);
    }

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            int width  = View.MeasureSpec.getSize(widthMeasureSpec);
            // Height is ceil(width * intrinsicHeight / intrinsicWidth). For example, width 300
            // with a 200x100 drawable gives 150, and rounding up keeps the height from falling
            // below the exact ratio.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

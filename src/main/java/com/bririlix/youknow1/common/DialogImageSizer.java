package com.bririlix.youknow1.common;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bririlix.youknow1.AppHelper;

import java.io.File;

/**
 * Sizes the push dialog's picture to picFitPercent of the screen's short side (less 22 dp),
 * keeping the picture's aspect ratio.
 */
class DialogImageSizer implements Runnable {
    final DialogNotifyActivity activity;
    final ImageView imageView;

    DialogImageSizer(DialogNotifyActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the picture's size into outWidth and outHeight; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(activity.picUrlFile).getAbsolutePath(), options);
        int[] screenSize = AppHelper.getScreenSize(activity.getApplicationContext());
        int screenWidth = screenSize[0] - AppHelper.dpToPx(22);
        // E.g. screenSize[0] 1080 px, 22 dp = 66 px at 3x density, fit 80%: (1080 - 66) * 0.8 =
        // 811 px.
        int newWidth = (int) (((float) screenWidth) * (activity.picFitPercent / 100.0f));
        // Height keeps the aspect ratio; a 400x300 picture at 811 px wide gets 300 * 811 / 400 =
        // 608 px.
        int newHeight = (options.outHeight * newWidth) / options.outWidth;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = newWidth;
        params.height = newHeight;
        imageView.setLayoutParams(params);
    }
}

package com.bririlix.youknow1.common;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bririlix.youknow1.AppHelper;

import java.io.File;

/**
 * Sizes the own-message dialog's picture to picFitPercent of screenSize[0] less 22 dp, keeping its
 * aspect ratio.
 */
class MyDialogImageSizer implements Runnable {
    final MyDialogNotifyActivity activity;
    final ImageView imageView;

    MyDialogImageSizer(MyDialogNotifyActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the size is read into the options; no pixels are decoded.
        options.inJustDecodeBounds = true;

        File imgFile = new File(activity.picUrlFile);
        String imgPath = imgFile.getAbsolutePath();
        BitmapFactory.decodeFile(imgPath, options);
        final int height = options.outHeight;
        final int width = options.outWidth;

        int[] screenSize = AppHelper.getScreenSize(activity.getApplicationContext());

        int screenWidth = screenSize[0] - AppHelper.dpToPx(22);
        // E.g. 1080 px less 66 px (22 dp at 3x), at 80%, gives 811 px.
        int newWidth = (int) (((float) screenWidth) * (activity.picFitPercent / 100.0f));
        // Integer division truncates: 300 * 811 / 400 = 608.25 gives 608.
        int newHeight = (height * newWidth) / width;

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = newWidth;
        params.height = newHeight;
        imageView.setLayoutParams(params);
    }
}

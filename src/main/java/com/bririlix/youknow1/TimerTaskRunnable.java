package com.bririlix.youknow1;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bririlix.youknow1.common.UpdateChecker;

import java.text.DecimalFormat;

class TimerTaskRunnable implements Runnable {
    final AdsGiftActivity activity;
    TimerTaskRunnable(AdsGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        double old_gold_rate = activity.mineGoldRate;
        double old_diamond_rate = activity.diamondRate;
        // 3% chance of a diamond, otherwise a small amount of gold
        int rand_10 = AppHelper.randomInRange(1, 100);
        double rand_gold = 0.0;
        double rand_diamond = 0.0;
        if (rand_10 <= 3) { rand_diamond = 1.0; } else { rand_gold = (double) AppHelper.randomInRange(1, 9) / 10.0; }
        if (AppHelper.isNetworkAvailable(activity)) {
            if (activity.isAdLoaded) {
                int own_gold = 0;
                if ((int) activity.mineGoldRate > 0) {
                    own_gold = Integer.parseInt(UpdateChecker.decrypt(activity.prefs.getString(UpdateChecker.encrypt("MineGold"), UpdateChecker.encrypt("0"))));
                    activity.prefs.putString(UpdateChecker.encrypt("MineGold"), UpdateChecker.encrypt("" + ((int) ((double) own_gold + activity.mineGoldRate))));
                }
                if ((int) activity.diamondRate > 0) { activity.addDiamonds((int) activity.diamondRate); }
                activity.isAdLoaded = false;
                // Refresh the activity
                Intent pollIntent = activity.getIntent();
                pollIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(pollIntent);
                activity.overridePendingTransition(0, 0);
                // end refresh
            }
        } else {
            activity.isAdLoaded = true;
            activity.basketText.setText(activity.getString(R.string.Internet_disconnected));
            activity.timerHandler.postDelayed(activity.timerRunnable, 1000);
            return;
        }
        if (activity.mineGoldRate + rand_gold >= 10) {
            activity.mineGoldRate = 10;
            activity.basketText.setText(activity.getString(R.string.wagon_is_full));
        } else {
            activity.mineGoldRate += rand_gold;
            activity.diamondRate += rand_diamond;
            if (rand_gold > 0) {
                int gold_W_size = (int)((activity.mineGroundHeight * 0.2) * rand_gold + 6);
                Log.d("AAA", "rand_gold="+rand_gold+"       mine_ground_H="+activity.mineGroundHeight+"   gold_W_size="+gold_W_size);
                int y_position = AppHelper.randomInRange(gold_W_size, activity.mineGroundHeight - gold_W_size) + 1;
                int x_position = AppHelper.randomInRange(gold_W_size, activity.screenSize[0] - gold_W_size) + 1;
                RelativeLayout.LayoutParams boxOpenedLayoutParams = new RelativeLayout.LayoutParams(gold_W_size, gold_W_size);
                ImageView gold_image = new ImageView(activity.getApplicationContext());
                gold_image.setImageResource(R.drawable.mine);
                boxOpenedLayoutParams.setMargins(x_position, y_position, 0, 0);
                activity.mineGroundItems.addView(gold_image, boxOpenedLayoutParams);
            }
            if (rand_diamond > 0) {
                int gold_W_size1 = (int)((activity.mineGroundHeight * 0.2) * rand_diamond);
                Log.d("AAA", "rand_diamond="+rand_diamond+"       mine_ground_H="+activity.mineGroundHeight+"   gold_W_size1="+gold_W_size1);
                int y_position = AppHelper.randomInRange(gold_W_size1, activity.mineGroundHeight - gold_W_size1) + 1;
                int x_position = AppHelper.randomInRange(gold_W_size1, activity.screenSize[0] - gold_W_size1) + 1;
                RelativeLayout.LayoutParams boxOpenedLayoutParams = new RelativeLayout.LayoutParams(gold_W_size1, gold_W_size1);
                ImageView gold_image = new ImageView(activity.getApplicationContext());
                gold_image.setImageResource(R.drawable.diamond);
                boxOpenedLayoutParams.setMargins(x_position, y_position, 0, 0);
                activity.mineGroundItems.addView(gold_image, boxOpenedLayoutParams);
            }
            if ((int) activity.mineGoldRate > 0) {
                activity.basketText.setText(activity.getString(R.string.you_can_empty_wagon));
            } else {
                activity.basketText.setText(activity.getString(R.string.wagon_empty_please_wait));
            }
        }
        if (old_gold_rate != activity.mineGoldRate || old_diamond_rate != activity.diamondRate) {
            activity.gameHelper.playSound(11);
        }
        DecimalFormat goldShow = new DecimalFormat("##.#");
        activity.basketGoldText.setText(goldShow.format(activity.mineGoldRate));
        activity.timerHandler.postDelayed(activity.timerRunnable, AppHelper.randomInRange(3000, 15000));
    }
}

/*
 * On click, plays sound 8 through coinManager, then hands the package id
 * com.example.animalringtone to FreeCoinActivity's openMarketPage.
 */
package com.bririlix.youknow1;

import android.view.View;

class AnimalRingtoneAppClickListener implements View.OnClickListener {
    final FreeCoinActivity activity;

    AnimalRingtoneAppClickListener(FreeCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.coinManager.playSound(8);
        activity.openMarketPage("com.example.animalringtone");
    }
}

package com.bririlix.youknow1;

import android.view.View;

class AjayebAppClickListener implements View.OnClickListener {
    final FreeCoinActivity activity;

    AjayebAppClickListener(FreeCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.coinManager.playSound(8);
        String my_package="com.example.ajayeb";
        activity.openMarketPage(my_package);
    }
}

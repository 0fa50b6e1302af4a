/*
 * Handles the update popup's confirm tap: starts MainActivity with FromUpdatePopUp set to true,
 * then tries to open the store page for this app's own package.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UpdateGoClickListener implements View.OnClickListener {
    final UpdatePopup popup;

    UpdateGoClickListener(UpdatePopup updatePopup) {
        this.popup = updatePopup;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.popup.getApplicationContext(), MainActivity.class);
        intent.putExtra("FromUpdatePopUp", true);
        this.popup.startActivity(intent);
        Intent storeIntent = new Intent(Intent.ACTION_VIEW);
        storeIntent.setData(Uri.parse("market://details?id=" + this.popup.getPackageName()));
        try {
            this.popup.startActivity(storeIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.popup.finish();
    }
}

package com.bririlix.youknow1;

import android.view.View;

/**
 * Routes a read-more click through the controller to its activity's more-info dialog.
 */
class GameReadMoreClickListener implements View.OnClickListener {
    final GameReadMoreShowListener owner;

    GameReadMoreClickListener(GameReadMoreShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Goes straight to the dialog with no press pulse, unlike GameMoreInfoClickListener.
        owner.activity.createMoreInfoDialog();
    }
}

/*
 * Closes the owning UpdatePopup when the attached view is clicked, by calling the popup's finish
 * method.
 */
package com.bririlix.youknow1;

import android.view.View;

class UpdatePopupDismissListener implements View.OnClickListener {
    final UpdatePopup popup;

    UpdatePopupDismissListener(UpdatePopup updatePopup) {
        this.popup = updatePopup;
    }

    @Override
    public void onClick(View v) {
        popup.finish();
    }
}

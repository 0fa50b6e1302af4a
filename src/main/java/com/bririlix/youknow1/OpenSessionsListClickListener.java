/*
 * Click handler for level 1's button in MainSessionsActivity: it opens
 * SessionsListFragmentActivity with the integer extra "Cat" set to 1, with no lock or coin check.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.View;

class OpenSessionsListClickListener implements View.OnClickListener {

    final MainSessionsActivity activity;

    OpenSessionsListClickListener(MainSessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), SessionsListFragmentActivity.class);
        intent.putExtra("Cat", 1);
        activity.startActivity(intent);
    }
}

/*
 * Spinner callback on the rank screen. It logs the selected position together with stateSpinner's
 * selected item id plus one.
 */
package com.bririlix.youknow1;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class RankItemSelectedListener implements AdapterView.OnItemSelectedListener {
    RankItemSelectedListener(RankActivity activity) {
        this.activity = activity;
    }

    final RankActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // With an ArrayAdapter, where the item id equals the position, the first entry gives index
        // 1 and the third gives 3.
        int index = (int)this.activity.stateSpinner.getSelectedItemId() + 1;
        Log.d("AAA", "position=" + pos + "      mon=" + index);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

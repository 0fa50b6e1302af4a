/*
 * Array adapter for the rank screen that centres the text of the closed spinner view and of each
 * dropdown row.
 */
package com.bririlix.youknow1;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class RankCenteredAdapter extends ArrayAdapter<CharSequence> {
    RankCenteredAdapter(RankActivity activity, Context context, int resource, List objects) {
        super(context, resource, objects);
        this.activity = activity;
    }

    final RankActivity activity;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the row resource's root view to be a TextView. ArrayAdapter needs that
        // anyway when it is built without a text view id.
        View view = super.getView(position, convertView, parent);
        ((TextView) view).setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Gravity is set again on every call, because views recycled through convertView come back
        // from super as they were.
        View view = super.getDropDownView(position, convertView, parent);
        ((TextView) view).setGravity(Gravity.CENTER);
        return view;
    }
}

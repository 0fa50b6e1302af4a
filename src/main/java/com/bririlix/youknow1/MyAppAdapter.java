/*
 * Supplies list rows from a static string table chosen by locale: Persian devices get
 * AppConfig.appInfoFaAll and others get appInfoEnAll. Each row shows column 0 as the title, column
 * 1 as the description and the icon at the same index in AppConfig.appIcons. All rows use one
 * typeface, loaded once in the constructor.
 */
package com.bririlix.youknow1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bririlix.view.AutoResizeTextView;
import com.bririlix.youknow1.util.LocaleHelper;

public class MyAppAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    boolean isPersian = false;
    private Typeface typeface;
    private String[][] items;

    public MyAppAdapter(Context context, Activity activity) {
        this.context = context;
        isPersian = LocaleHelper.isPersian(context);
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.typeface = AppHelper.loadFont(context, isPersian ? "" : "DEFAULT");
        // The table is fixed at construction, so a later locale change does not reach this
        // adapter.
        this.items = this.isPersian ? AppConfig.appInfoFaAll : AppConfig.appInfoEnAll;
    }

    public int getCount() {
        return this.items.length;
    }

    public Object getItem(int position) {
        // Returns the row's title string, not the whole row array.
        return this.items[position][0];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup group) {
        View view = convertView;
        if (view == null) {
            // Inflates only when there is no recycled view; a reused convertView keeps its layout
            // and is simply refilled below. Inflating with a null parent means the item layout's
            // root layout params are not applied.
            view = this.inflater.inflate(R.layout.myapp_item, null);
        }
        AutoResizeTextView titleView = (AutoResizeTextView) view.findViewById(R.id.title);
        AutoResizeTextView descriptionView = (AutoResizeTextView) view.findViewById(R.id.desc);
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        titleView.setTypeface(this.typeface);
        descriptionView.setTypeface(this.typeface);
        titleView.setText(this.items[position][0]);
        descriptionView.setText(this.items[position][1]);
        // Icons are indexed by the same position, so appIcons needs at least as many entries
        // as the chosen table.
        imageView.setImageResource(AppConfig.appIcons[position]);
        return view;
    }
}

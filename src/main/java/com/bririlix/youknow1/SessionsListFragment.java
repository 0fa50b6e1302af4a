/*
 * Shows one page of up to sixteen level slots, each drawn as locked, current or opened according
 * to the player's saved level. newInstance packs the page, first level and category into arguments
 * that onCreate unpacks. onCreateView inflates the layout and gets the database and preferences,
 * and every onResume reruns loadLevels. loadLevels queries sixteen levels from startLevel, binds
 * each to its slot by position and fills any remaining slots as locked.
 */
package com.bririlix.youknow1;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.LocaleHelper;
import com.bririlix.youknow1.util.PrefDatabase;

// this fragment shows one page of levels of the sessions
public class SessionsListFragment extends Fragment {

    private Cursor levelCursor;
    private SessionDatabase levelDatabase;
    int startLevel = 0;
    int category = 1;
    private View rootView;
    Typeface typeface;
    int unlockedLevel;

    public static SessionsListFragment newInstance(int page, int startLevel, int category) {
        SessionsListFragment fragment = new SessionsListFragment();
        Bundle args = new Bundle();
        args.putInt("Page", page);
        args.putInt("Start_Level", startLevel);
        args.putInt("Cat", category);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * fills one level item of the list with database values
     */
    private void bindLevelItem(View view, int itemIndex, int rowLevel, int category) {
        // Slot views are found by building ids such as level_number3, level_pic3 and check3 from
        // the 1-based index, so the layout needs all three ids for indexes 1 to 16.
        String levelName = "level_number" + itemIndex;
        int levelNumberId = getResources().getIdentifier(levelName, "id", getActivity().getPackageName());
        String levelPic = "level_pic" + itemIndex;
        int levelPicId = getResources().getIdentifier(levelPic, "id", getActivity().getPackageName());
        String checkImage = "check" + itemIndex;
        int checkId = getResources().getIdentifier(checkImage, "id", getActivity().getPackageName());
        ((TextView) view.findViewById(levelNumberId)).setText("");
        ((TextView) view.findViewById(levelNumberId)).setTypeface(typeface);
        // Each slot is compared with the saved level: above it is locked, equal is the current
        // level with its own icon, and below it is opened and numbered. The number uses the
        // fragment's category field; with category 2, startLevel 112 and itemIndex 3 it is 3 + 112
        // - 96 = 19.
        if (rowLevel > unlockedLevel) {
            // level is locked
            ((ImageView) view.findViewById(levelPicId)).setImageResource(R.drawable.lock);
        } else if (rowLevel == unlockedLevel) {
            ((ImageView) view.findViewById(levelPicId)).setImageResource(R.drawable.lock2);
        } else {
            // show level number
            String level = "  " + (itemIndex + (startLevel - (this.category - 1) * 96)) + "  ";
            ((TextView) view.findViewById(levelNumberId)).setText(level);
            ((ImageView) view.findViewById(levelPicId)).setImageResource(R.drawable.lock_open);
        }
        // The check mark is hidden on every slot.
        view.findViewById(checkId).setVisibility(View.INVISIBLE);
    }

    int getLevelToPlay() {
        // The key and the default pass through UpdateChecker.encrypt, and the stored text passes
        // through decrypt before parsing. parseInt throws NumberFormatException if the result is
        // not a whole number.
        return Integer.parseInt(UpdateChecker.decrypt(preferences.getString(UpdateChecker.encrypt("LEVEL_TO_PLAY"),
                UpdateChecker.encrypt("1"))));
    }

    private PrefDatabase preferences;

    void loadLevels() {
        // Closes the cursor from an earlier resume before querying again.
        if (levelCursor != null) levelCursor.close();
        levelCursor = levelDatabase.getNextLevels(startLevel, 16);
        int lastLevel = 0;
        // Read once per load, so every slot is compared against the same saved level.
        unlockedLevel = getLevelToPlay();
        int index = 0;
        if (levelCursor.moveToFirst())
            do {
                lastLevel = levelCursor.getInt(levelCursor.getColumnIndex("level"));
                // getPosition is 0-based, so slots are numbered from 1. With no rows, index stays
                // 0 and the loop below fills all sixteen slots.
                index = levelCursor.getPosition() + 1;
                // Example: with 10 rows, slots 1 to 10 are bound here, and slots 11 to 16 then get
                // level 10000, which takes the locked branch while the saved level is below it.
                bindLevelItem(rootView, index, lastLevel, 1);
            } while (levelCursor.moveToNext());
        // the remaining items of the 16 on a page are shown as locked
        for (int i = index + 1; i <= 16; ++i)
            bindLevelItem(rootView, i, 10000, 1);
    }

    private int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            startLevel = getArguments().getInt("Start_Level");
            category = getArguments().getInt("Cat");
            page = getArguments().getInt("Page");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without a parent. rootView is kept because loadLevels binds into it on every
        // resume.
        rootView = inflater.inflate(R.layout.sessions_list_fragment, null);
        typeface = AppHelper.loadFont(getActivity(), LocaleHelper.isPersian(getActivity()) ? "BFarnaz.ttf" : "DEFAULT");
        levelDatabase = SessionDatabase.getInstance(getActivity().getApplicationContext());
        preferences = PrefDatabase.getInstance(rootView.getContext());
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cursor is closed before the database it came from.
        if (levelCursor != null) levelCursor.close();
        if (levelDatabase != null) levelDatabase.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("AAA", "onPause Fragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("AAA", "onResume Fragment");
        loadLevels();
    }
}

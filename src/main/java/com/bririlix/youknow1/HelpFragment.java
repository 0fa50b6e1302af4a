/*
 * Help page fragment that shows one of nine background images chosen by a tab number. newInstance
 * stores the number in the arguments bundle, onCreate reads it back into tabNum, and onCreateView
 * inflates the layout and sets the image for that tab.
 */
package com.bririlix.youknow1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A {@link Fragment} subclass.
 */
public class HelpFragment extends Fragment {

    /**
     * Zero-based tab index; 0 to 8 pick help1 to help9.
     */
    private int tabNum = 0;
    public static HelpFragment newInstance(int tabNum) {
        HelpFragment fragment = new HelpFragment();
        Bundle args = new Bundle();
        // Kept in the arguments rather than only in a field, so the value survives when the system
        // re-creates the fragment through the empty constructor.
        args.putInt("key.tab.num",tabNum);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the tab falls back to 0, the first image.
        tabNum = getArguments() != null ? getArguments().getInt("key.tab.num") : 0;
    }

    public HelpFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.help_fragment1, null);
        LinearLayout ll_help = (LinearLayout) view.findViewById(R.id.ll_help);
        // Any value outside 0 to 8, such as -1 or 9, shows help1, the same as tab 0.
        if(tabNum==0)
            ll_help.setBackgroundResource(R.drawable.help1);
        else if(tabNum==1)
            ll_help.setBackgroundResource(R.drawable.help2);
        else if(tabNum==2)
            ll_help.setBackgroundResource(R.drawable.help3);
        else if(tabNum==3)
            ll_help.setBackgroundResource(R.drawable.help4);
        else if(tabNum==4)
            ll_help.setBackgroundResource(R.drawable.help5);
        else if(tabNum==5)
            ll_help.setBackgroundResource(R.drawable.help6);
        else if(tabNum==6)
            ll_help.setBackgroundResource(R.drawable.help7);
        else if(tabNum==7)
            ll_help.setBackgroundResource(R.drawable.help8);
        else if(tabNum==8)
            ll_help.setBackgroundResource(R.drawable.help9);
        else
            ll_help.setBackgroundResource(R.drawable.help1);

        return view;
    }

}

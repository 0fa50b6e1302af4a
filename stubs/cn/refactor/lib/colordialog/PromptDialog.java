// Stand-in for the ColorDialog library (cn.refactor.lib.colordialog): PromptDialog, a dialog
// with a coloured title bar (by dialog type), a text and one button, built in code.
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromptDialog extends Dialog {

    public static final int DIALOG_TYPE_INFO = 0;

    // Title bar colour per type: info blue, help purple, wrong red, success green, warning orange.
    private static final int[] TYPE_COLORS = {0xFF2196F3, 0xFF9C27B0, 0xFFF44336, 0xFF4CAF50, 0xFFFF9800};

    private int dialogType = DIALOG_TYPE_INFO;
    private boolean animationEnable;
    private CharSequence title;
    private CharSequence content;
    private CharSequence buttonText;
    private OnPositiveListener positiveListener;
    private View root;

    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }

    public PromptDialog(Context context) {
        super(context);
    }

    public PromptDialog setDialogType(int type) {
        dialogType = type;
        return this;
    }

    public PromptDialog setAnimationEnable(boolean enable) {
        animationEnable = enable;
        return this;
    }

    public PromptDialog setTitleText(int resId) {
        title = getContext().getString(resId);
        return this;
    }

    public PromptDialog setContentText(int resId) {
        content = getContext().getString(resId);
        return this;
    }

    public PromptDialog setPositiveListener(int resId, OnPositiveListener listener) {
        buttonText = getContext().getString(resId);
        positiveListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = Math.round(16 * getContext().getResources().getDisplayMetrics().density);
        int color = dialogType >= 0 && dialogType < TYPE_COLORS.length ? TYPE_COLORS[dialogType] : TYPE_COLORS[0];

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setBackgroundColor(color);
        titleView.setPadding(pad, pad, pad, pad);
        layout.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView contentView = new TextView(getContext());
        contentView.setText(content);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(pad, pad, pad, pad);
        layout.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button button = new Button(getContext());
        button.setText(buttonText);
        button.setTextColor(color);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (positiveListener != null) positiveListener.onClick(PromptDialog.this);
            }
        });
        layout.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        root = layout;
        setContentView(layout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (animationEnable && root != null) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            root.startAnimation(fadeIn);
        }
    }
}

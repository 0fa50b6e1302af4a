package com.bririlix.youknow1;

import android.content.Intent;
import android.view.View;

/**
 * More-info dialog's share button: sends the answer and its description as text.
 */
class ShareClickListener implements View.OnClickListener {
    final GameActivity activity;

    ShareClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // A Persian label for the answer, then the answer text, then the description on the next
        // line.
        intent.putExtra(Intent.EXTRA_TEXT, "پاسخ: " + activity.answerText + "\n" + activity.answerDesc);
        // A null chooser title leaves the system's default heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}

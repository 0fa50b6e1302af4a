/*
 * Reveals one answer letter as a hint. It pulses the hint button, then picks a random unused
 * keyboard key. It places that key's letter into the first matching answer slot that a hint has
 * not already filled, charges coins when the level requires it, and finally asks the activity to
 * check the answer. All state lives in the activity: keyboard and keyboardMask are indexed by key
 * number, answerMask and answerNormalized describe the answer, answerProgress holds per-slot
 * flags, and view tags hold colon-separated fields.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

class HintRevealLetterClickListener implements View.OnClickListener {
    final GameActivity activity;
    final FrameLayout layout;

    HintRevealLetterClickListener(final GameActivity activity, final FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        final ScaleAnimation animationSc = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animationSc.setDuration(200);
        animationSc.setRepeatCount(1);
        animationSc.setRepeatMode(ScaleAnimation.REVERSE);
        animationSc.setFillAfter(true);
        layout.startAnimation(animationSc);
        animationSc.setAnimationListener(new HintRevealLetterAnimationListener(this));

        int i, length;
        String[] selectedKey;
        final ArrayList<Integer> remainingKeys = new ArrayList<>(); // all keys available to use
        // collect remaining keys
        for (i = 1; i <= 21; i++) {
            if (!Character.toString(activity.keyboardMask.charAt(i - 1)).equals("0")) {
                final String keyName = "keybord_" + i;
                final int resID = activity.getResources().getIdentifier(keyName, "id", activity.getPackageName());
                selectedKey = activity.findViewById(resID).getTag().toString().split("[:]");
                if (selectedKey.length > 1 && selectedKey.length < 3 && Integer.parseInt(selectedKey[1]) == 0) {
                    remainingKeys.add(Integer.parseInt(selectedKey[0]));
                }
            }
        }
        // With no unused key left there is nothing to reveal, and nothing is charged.
        if (remainingKeys.size() <= 0) {
            return;
        }
        // Refuses more hints once used keys reach about a third of the answer. For a 6-letter
        // answer with 4 keys left, 2/6.1 ≈ 0.33 is allowed, but with 3 left, 3/6.1 ≈ 0.49 is
        // refused with a toast and sound. The 0.1 keeps the divisor non-zero.
        if ((activity.answerNormalized.length() - remainingKeys.size()) / (activity.answerNormalized.length() + .1) >= .34) {
            activity.gameHelper.showCustomToast("دیگه از این بیشتر نمیشه!", Toast.LENGTH_SHORT);
            activity.gameHelper.playSound(2);
            return;
        }
        // a key should be randomly selected from remaining keys
        final int selectedKeyInd = remainingKeys.get(AppHelper.randomInRange(0, remainingKeys.size() - 1));

        final String keyName = "keybord_" + selectedKeyInd;
        final int resID = activity.getResources().getIdentifier(keyName, "id", activity.getPackageName());
        final String keyLetter = Character.toString(activity.keyboard.charAt(selectedKeyInd - 1));
        // update keyboard mask and answer progress
        final String charNorm = Character.toString(activity.keyboardMask.charAt(selectedKeyInd - 1));
        activity.markHiddenSlotsFilled();

        // Walks the 20 slots. answerLetterIndex advances only on slots whose answerMask character
        // is "1", so it indexes answerNormalized by letter, not by slot. It stops at the first
        // matching slot whose tag has fewer than four fields.
        int answerLetterIndex = 0;
        for (i = 1; i <= 20; i++) {
            if (Character.toString(activity.answerMask.charAt(i - 1)).equals("1")) {
                answerLetterIndex++;
                if (charNorm.equals(Character.toString(activity.answerNormalized.charAt(answerLetterIndex - 1)))) {
                    // take the first matching slot not already revealed by a hint
                    selectedKey = activity.findViewById(activity.getResources().getIdentifier("answer_" + i, "id", activity.getPackageName())).getTag().toString().split("[:]");
                    length = selectedKey.length;
                    if (length < 4) {
                        break;
                    }
                }
            }
        }
        // no free slot left for this letter
        if (i > 20) {
            activity.gameHelper.playSound(2);
            activity.gameHelper.showCustomToast("جای خالی نمونده", Toast.LENGTH_SHORT);
            return;
        }
        // Coins are spent only when levelState is non-zero, and a 0 result from spendCoins aborts
        // before anything on screen changes.
        if ((activity.levelState != 0) && (activity.spendCoins(40, 7, true) == 0)) {
            return;
        }
        // update keyboard chars
        ((ImageView) activity.findViewById(resID)).setImageResource(R.drawable.empty);
        activity.findViewById(resID).setTag(selectedKeyInd + ":0:1");
        // Sets flag i of answerProgress to "1" by splicing. For i = 3, "0000…" becomes "001" plus
        // the text from index 3 on. Slot 20 has no tail, hence the check.
        String progress = activity.answerProgress.substring(0, i - 1) + "1";
        if (20 > i) {
            progress = progress + activity.answerProgress.substring(i);
        }
        activity.answerProgress = progress;
        // add to answer field
        final int answerSlotId = activity.getResources().getIdentifier("answer_" + i, "id", activity.getPackageName());
        ((ImageView) activity.findViewById(answerSlotId)).setImageResource(activity.getLetterAltResId(keyLetter));
        selectedKey = activity.findViewById(answerSlotId).getTag().toString().split("[:]");
        // set tag to mark this slot complete
        activity.findViewById(answerSlotId).setTag(selectedKey[0] + ":0:" + selectedKeyInd + ":1");
        // undo previous move to this location
        final int selectedKeyIndPrv = Integer.parseInt(selectedKey[2]);
        if (selectedKeyIndPrv != 0) {
            final String previousKeyName = "keybord_" + selectedKeyIndPrv;
            final int previousKeyId = activity.getResources().getIdentifier(previousKeyName, "id", activity.getPackageName());
            final String previousKeyLetter = Character.toString(activity.keyboard.charAt(selectedKeyIndPrv - 1));
            ((ImageView) activity.findViewById(previousKeyId)).setImageResource(activity.getLetterResId(previousKeyLetter));
            activity.findViewById(previousKeyId).setTag(selectedKeyIndPrv + ":0");
        }
        activity.checkAnswer();
    }
}

/*
 * Handles the remove-letter hint. It plays a shrink animation on the button, collects the keyboard
 * keys that can still be removed and, if enough would remain, blanks one random key. Keys are
 * views named keybord_1 to keybord_21, each tagged "index:state". A removed key is tagged
 * "index:0:1", which has three parts and so is never picked again. Coins are spent only when
 * levelState is not 0.
 */
package com.bririlix.youknow1;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

class HintRemoveLetterClickListener
    implements android.view.View.OnClickListener
{

    final GameActivity game;
    final FrameLayout layout;

    HintRemoveLetterClickListener(GameActivity activity, FrameLayout buttonLayout)
    {
        game = activity;
        layout = buttonLayout;
    }

    @Override
    public void onClick(View view)
    {
        // Shrinks the button to 80% around its centre and back, 200 ms each way.
        ScaleAnimation animation = new ScaleAnimation(1.0F, 0.8F, 1F, 0.8F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        layout.startAnimation(animation);
        animation.setAnimationListener(new HintRemoveLetterAnimationListener(this));
        ArrayList removableKeys = new ArrayList();
        for (int j = 1; j <= 21; j++)
        {
            // Only positions whose keyboardMask character is '0' are candidates; the mask is read
            // at j-1 because keys are numbered from 1.
            if (Character.toString(game.keyboardMask.charAt(j - 1)).equals("0"))
            {
                String keyName = "keybord_" + j;
                int keyId = game.getResources().getIdentifier(keyName, "id", game.getPackageName());
                String tag = game.findViewById(keyId).getTag().toString();
                String tagParts[] = tag.split("[:]");
                // A key is removable only if its tag has exactly two parts and the second is 0;
                // the first part is the index collected.
                if (tagParts.length > 1 && tagParts.length < 3 && Integer.parseInt(tagParts[1]) == 0)
                {
                    removableKeys.add(Integer.parseInt(tagParts[0]));
                }
            }
        }

        int i;
        // minimum number of unused keys that must stay on the keyboard
        Log.d("AAA", "   key_array=" + removableKeys.size() + "   xxx=" + (int)(0.01D * (21 - game.answerNormalized.length()) * 47D + 0.5D));
        // Refuses when the candidates don't exceed round(0.47 * (21 - answer length)). For a
        // 7-letter answer, (int)(6.58 + 0.5) = 7, so at least 8 candidates are needed and 7 stay
        // after removal.
        if (removableKeys.size() <= (int)(0.01D * (21 - game.answerNormalized.length()) * 47D + 0.5D))
        {
            game.gameHelper.playSound(2);
            game.gameHelper.showMessage("\u0628\u0633\u0647 \u062F\u06CC\u06AF\u0647! \u0647\u0645\u0647 \u0631\u0648 \u06A9\u0647 \u0646\u0645\u06CC \u062A\u0648\u0646\u0645 \u062D\u0630\u0641 \u06A9\u0646\u0645 ", Toast.LENGTH_SHORT);
        } else
        {
            // With levelState 0 the removal is free; otherwise spendCoins(10, 7, true) must return
            // nonzero or nothing happens.
            if (game.levelState == 0 || game.spendCoins(10, 7, true) != 0)
            {
                // The chosen index comes from a tag and is used to rebuild the key's view id.
                i = (Integer)removableKeys.get(AppHelper.randomInRange(0, removableKeys.size() - 1));
                String keyName = "keybord_" + i;
                int keyId = game.getResources().getIdentifier(keyName, "id", game.getPackageName());
                Character.toString(game.keyboard.charAt(i - 1));
                ((ImageView)game.findViewById(keyId)).setImageResource(R.drawable.empty_remove);
                game.findViewById(keyId).setTag(i + ":0:1");
                game.gameHelper.playSound(2);
                return;
            }
        }
    }
}

/*
 * Polls every 5000 ms until Pushe reports it is initialized, then syncs tags once on a new thread
 * named "Pushe.subscribe". Polling stops once the app's retry count reaches 60 without
 * initialization.
 */
package com.bririlix.youknow1;

import android.os.Handler;

import co.ronash.pushe.Pushe;
import com.bririlix.youknow1.util.Logger;

    class PusheInitPollRunnable implements Runnable {
        final App app;
        final Handler handler;

        PusheInitPollRunnable(App app, Handler handler) {
            this.app = app;
            this.handler = handler;
        }

        @Override
        public void run() {
            try {
                Logger.logTagged("AAA", "ad_rotate_timer_finish:" + app.pusheRetryCount);
                if (Pushe.isPusheInitialized(app.appContext)) {
                    Thread subscribeThread = new Thread(new PusheTagSyncRunnable(this));
                    subscribeThread.setName("Pushe.subscribe");
                    subscribeThread.start();
                } else if (app.pusheRetryCount < 60) handler.postDelayed(this, 5000);
                else return;
                // The count rises by 3 on each run that reschedules or starts the sync. From 0,
                // runs at 0, 3 and so on up to 57 reschedule, about 100 s, before the run at 60
                // stops.
                app.pusheRetryCount += 3;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

/*
 * Initializes Pushe with the App singleton from getInstance, passing false as the second argument.
 */
package com.bririlix.youknow1;

import co.ronash.pushe.Pushe;

    class PusheInitRunnable implements Runnable {
        final App app;

        PusheInitRunnable(App app) {
            this.app = app;
        }

        @Override
        public void run() {
            Pushe.initialize(App.getInstance(), false);
        }
    }

package com.evtetia;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Connection to the Play services advertising id service; getBinder waits for it.
 */
final class AdIdServiceConnection implements ServiceConnection {
    /**
     * Capacity 1: the first binder is queued; a second connect blocks in put until getBinder takes
     * one.
     */
    private final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<IBinder>(1);

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        try {
            this.queue.put(service);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
    }

    IBinder getBinder() throws InterruptedException {
        // Blocks until onServiceConnected runs; that callback arrives on the main thread, so this
        // must be called off it.
        return this.queue.take();
    }
}

package com.misafen.filterretro.view;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on a worker thread: waits delayMs, then sends message what with obj to the handler.
 */
public class FrameTask implements Runnable {
    private final Handler handler;
    private final int what;
    private final long delayMs;
    private final Object obj;

    public FrameTask(Handler handler, int what, long delayMs, Object obj) {
        this.handler = handler;
        this.what = what;
        this.delayMs = delayMs;
        this.obj = obj;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMs);
        } catch (InterruptedException e) {
            return;
        }
        handler.sendMessage(Message.obtain(handler, what, obj));
    }
}

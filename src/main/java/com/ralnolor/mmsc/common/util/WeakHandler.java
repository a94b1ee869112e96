package com.ralnolor.mmsc.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A Handler that does not keep its owner alive: the message queue only holds weak references to
 * the callback and to posted runnables. The owner keeps this WeakHandler, which keeps both strongly,
 * so they live exactly as long as the owner. Call removeCallbacksAndMessages(null) when the owner
 * is destroyed.
 */
public class WeakHandler {

    /**
     * Strong reference: the queue's handler only holds it weakly.
     */
    private final Handler.Callback mCallback;
    private final ExecHandler mExec;
    /**
     * Strong references to the posted runnables, by the wrapper the queue holds, until they run or
     * are removed.
     */
    private final Map<WeakRunnable, Runnable> mRunnables = new HashMap<>();

    public WeakHandler(Handler.Callback callback) {
        mCallback = callback;
        Looper looper = Looper.myLooper();
        mExec = new ExecHandler(looper != null ? looper : Looper.getMainLooper(), new WeakReference<>(callback));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        WeakRunnable weakRunnable = new WeakRunnable(this, r);
        synchronized (mRunnables) {
            mRunnables.put(weakRunnable, r);
        }
        return mExec.postDelayed(weakRunnable, delayMillis);
    }

    /**
     * Removes every pending post of r.
     */
    public final void removeCallbacks(Runnable r) {
        synchronized (mRunnables) {
            Iterator<Map.Entry<WeakRunnable, Runnable>> it = mRunnables.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<WeakRunnable, Runnable> entry = it.next();
                if (entry.getValue() == r) {
                    mExec.removeCallbacks(entry.getKey());
                    it.remove();
                }
            }
        }
    }

    /**
     * A null token removes every pending runnable and message.
     */
    public final void removeCallbacksAndMessages(Object token) {
        mExec.removeCallbacksAndMessages(token);
        if (token == null) {
            synchronized (mRunnables) {
                mRunnables.clear();
            }
        }
    }

    private void onRun(WeakRunnable weakRunnable) {
        synchronized (mRunnables) {
            mRunnables.remove(weakRunnable);
        }
    }

    private static class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> mCallback;

        ExecHandler(Looper looper, WeakReference<Handler.Callback> callback) {
            super(looper);
            mCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback callback = mCallback.get();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }

    private static class WeakRunnable implements Runnable {
        private final WeakReference<WeakHandler> mOwner;
        private final WeakReference<Runnable> mDelegate;

        WeakRunnable(WeakHandler owner, Runnable delegate) {
            mOwner = new WeakReference<>(owner);
            mDelegate = new WeakReference<>(delegate);
        }

        @Override
        public void run() {
            // Taken before the owner drops its strong reference.
            Runnable delegate = mDelegate.get();
            WeakHandler owner = mOwner.get();
            if (owner != null) {
                owner.onRun(this);
            }
            if (delegate != null) {
                delegate.run();
            }
        }
    }
}

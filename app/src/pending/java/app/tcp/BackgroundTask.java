/*
 * Runs one of three jobs chosen by kind, with first and second cast to the types that job needs.
 * Kind 1 applies a SessionEvent to a LongSparseArray, kind 2 hands a ResultDispatch for a pending
 * result to the host's dispatcher, and any other kind schedules a DelayedInstaller on the main
 * thread.
 */
package app.tcp;

import app.bypass.FlowKey;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;

import activity.ActivityHost;
import activity.PendingResult;
import activity.ResultDispatch;

import installer.AsyncHandlers;
import installer.DelayedInstaller;

import net.ixvevel.PacketBuilder;

import result.ResultUtils;

import seq.SeqNumbers;

import session.SessionEvent;
import session.SessionEvents;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/** Runnable that runs one of several small tasks, selected by kind. */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public BackgroundTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Object secondArg = second;
        Object firstArg = first;
        switch (kind) {
            case 1:
                SessionEvents.apply((SessionEvent) firstArg, (LongSparseArray) secondArg);
                return;
            case 2: {
                ActivityHost host = (ActivityHost) firstArg;
                PendingResult pending = (PendingResult) secondArg;
                int counter = ActivityHost.counter;
                // The dispatch object pairs the pending result with its host before being passed
                // to host.dispatcher.
                ResultDispatch dispatch = new ResultDispatch(pending, host);
                host.dispatcher.dispatch(dispatch);
                return;
            }
            default: {
                Handler handler;
                // From API 28 the handler comes from AsyncHandlers.create; earlier versions use a
                // plain Handler, both on the main looper.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlers.create(Looper.getMainLooper());
                } else {
                    Looper mainLooper = Looper.getMainLooper();
                    handler = new Handler(mainLooper);
                }
                // The delay is 5000 ms plus a random 0 to 999 ms, since max(1000, 1) is 1000;
                // second must be a Context here.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                Context context = (Context) secondArg;
                handler.postDelayed(new DelayedInstaller(context, 0), nextInt + 5000);
                return;
            }
        }
    }
}

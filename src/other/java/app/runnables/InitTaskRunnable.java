/*
 * Runs one of two startup tasks, chosen by the action code, with target and argument holding that
 * task's inputs. Action 0 builds a Handler on the main looper and posts BluetoothCheckRunnable
 * action 0 after a randomised delay. Any other action asks the event runtime's uploader to upload
 * at the highest priority through the report queue's transport. It then counts down the latch so
 * that a thread waiting on it can continue.
 */
package app.runnables;

import android.content.Context;
import android.database.SQLException;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Objects;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import model.ReportPayload;

import reports.ReportSendQueue;

import runtime.EventContext;
import runtime.EventRuntime;
import runtime.TransportImpl;

import transport.EventPriority;
import transport.EventTransport;

public final class InitTaskRunnable implements Runnable {
    public final Object target;

    // Selects which deferred task run() performs
    public final int action;
    public final Object argument;

    public InitTaskRunnable(Object obj, Object obj2, int i) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.target;
                Context context = (Context) this.argument;
                Objects.requireNonNull(profileInstallerInitializer);
                Handler handler;
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = ProfileInstallerInitializer.b_2.a(Looper.getMainLooper());
                } else {
                    // Before API 28 a plain Handler on the main looper is used.
                    handler = new Handler(Looper.getMainLooper());
                }
                // max is always 1000, so the delay ranges from 5000 to 5999 ms; for example,
                // nextInt returning 250 gives 5250 ms.
                int max = Math.max(1000, 1);
                Random random = new Random();
                handler.postDelayed(new BluetoothCheckRunnable(context, 0), ((long) random.nextInt(max)) + 5000);
                return;
            default:
                ReportSendQueue reportSendQueue = (ReportSendQueue) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                Objects.requireNonNull(reportSendQueue);
                try {
                    EventTransport<ReportPayload> transport = reportSendQueue.transport;
                    EventPriority priority = EventPriority.HIGHEST;
                    // Only a TransportImpl exposes the event context. Any other transport raises
                    // IllegalArgumentException, which is not an SQLException, so it leaves the
                    // method before countDown.
                    if (transport instanceof TransportImpl) {
                        // A copy of the transport's context, set to HIGHEST priority, is what the
                        // uploader receives.
                        EventContext eventContext = ((TransportImpl) transport).eventContext.withPriority(priority);
                        EventRuntime.getInstance().uploader.upload(eventContext, 1);
                    } else {
                        throw new IllegalArgumentException("Expected instance of TransportImpl.");
                    }
                } catch (SQLException unused) {
                    // Upload failure is ignored; the latch is released regardless
                }
                // Runs after a successful upload or a caught SQLException, so a waiter on the
                // latch is released in both cases.
                countDownLatch.countDown();
                return;
        }
    }
}

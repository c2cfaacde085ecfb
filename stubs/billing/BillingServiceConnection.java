// Stand-in for Google Play Billing, not the real library: the client's connection to the billing service.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public BillingClientStateListener listener;
    public boolean disconnected;
    private final BillingClientImpl client;

    BillingServiceConnection(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (lock) {
            if (disconnected) {
                return;
            }
            // The binder argument is ignored and a new in-process BillingService is used; the
            // library instead wraps the bound binder and checks billing support before reporting
            // setup.
            client.onServiceConnected(new BillingService());
            if (listener != null) {
                listener.onBillingSetupFinished(BillingResults.OK);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        client.clientState = 0;
        synchronized (lock) {
            if (listener != null) {
                listener.onBillingServiceDisconnected();
            }
        }
    }
}

// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/** A client of the data layer: connecting is immediate, as the peer lives in this process. */
public class GoogleApiClient {
    private final Context context;

    GoogleApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
    }

    /**
     * Always succeeds here; the real blockingConnect can return a failed ConnectionResult.
     */
    public ConnectionResult blockingConnect() {
        connect();
        return ConnectionResult.RESULT_SUCCESS;
    }

    public void disconnect() {
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** The data layer is the only API this stand-in serves. */
        public Builder addApi(Api<?> api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}

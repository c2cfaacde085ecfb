/*
 * Starts the first interstitial load through AdManager, with the application context, when a()
 * fires.
 */
package com.google.nativetemplates.utils;

public final class InitCallback implements e5.c_2 {

    public final BaseApplication app;

    public InitCallback(BaseApplication app) {
        this.app = app;
    }

    @Override
    public void a() {
        AdManager.loadInterstitial(app.getApplicationContext());
    }

}

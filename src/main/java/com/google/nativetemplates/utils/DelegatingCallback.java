package com.google.nativetemplates.utils;

public final class DelegatingCallback implements Callback {

    public Callback delegate;   // as it might be set after DelegatingCallback would be passed to consumer

    @Override
    public void onComplete() {
        // Read once into a local so a concurrent reset to null cannot cause a
        // NullPointerException.
        Callback callback = delegate;
        if (callback != null) {
            callback.onComplete();
        }
    }

}

/*
 * One-method callback; lambdas of it go to LeakHelper and DelegatingCallback.
 */
package com.google.nativetemplates.utils;

public interface Callback {

    void onComplete();

}

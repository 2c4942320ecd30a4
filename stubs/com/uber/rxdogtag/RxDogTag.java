// Stand-in for RxDogTag (com.uber.rxdogtag:rxdogtag, not served on Maven Central): only what the app calls.
package com.uber.rxdogtag;

/**
 * install() only records that it was called; Rx errors keep their own stack traces and reach
 * RxJavaPlugins' error handler unchanged.
 */
public final class RxDogTag {
    private static volatile boolean installed;

    private RxDogTag() {
    }

    public static void install() {
        installed = true;
    }
}

// Stand-in for Play services' Wearable API (com.google.android.gms:play-services-wearable, not served on Maven
// Central), with WearableListenerService beside it: a message a paired watch sent to this phone.
package com.google.android.gms.wearable;

public interface MessageEvent {
    int getRequestId();

    String getPath();

    byte[] getData();

    String getSourceNodeId();
}

// Stand-in for Play services' Wearable API (com.google.android.gms:play-services-wearable, not served on Maven
// Central): no watch is paired here. The platform's side is an intent to the app's listener service, as Play
// services delivers a watch's message: action com.google.android.gms.wearable.MESSAGE_RECEIVED with the
// message's "path", "data" (bytes), "sourceNodeId" and "requestId" extras. Messages are handled on a background
// thread, one at a time, as the library does.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class WearableListenerService extends Service {
    public static final String ACTION_MESSAGE_RECEIVED = "com.google.android.gms.wearable.MESSAGE_RECEIVED";

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "WearableListenerService"));

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        executor.execute(() -> {
            try {
                if (intent != null && ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                    onMessageReceived(new Event(intent));
                }
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    private static final class Event implements MessageEvent {
        private final Intent intent;

        Event(Intent intent) {
            this.intent = intent;
        }

        @Override
        public int getRequestId() {
            return intent.getIntExtra("requestId", 0);
        }

        @Override
        public String getPath() {
            return intent.getStringExtra("path");
        }

        @Override
        public byte[] getData() {
            return intent.getByteArrayExtra("data");
        }

        @Override
        public String getSourceNodeId() {
            return intent.getStringExtra("sourceNodeId");
        }
    }
}

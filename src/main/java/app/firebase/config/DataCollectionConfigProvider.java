/*
 * Supplies a DataCollectionConfigStorage built from the context, the string from app.e() and a
 * Publisher taken from the app's d.
 */
package app.firebase.config;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class DataCollectionConfigProvider implements Provider {
    public final Context context;
    public final FirebaseApp firebaseApp;

    public DataCollectionConfigProvider(FirebaseApp firebaseApp, Context context) {
        this.firebaseApp = firebaseApp;
        this.context = context;
    }

    @Override
    public final Object get() {
        FirebaseApp app = this.firebaseApp;
        String key = app.e();
        Publisher publisher = app.d.a(Publisher.class);
        Context context = this.context;
        // Each get builds a fresh storage object from the values read just above.
        return new DataCollectionConfigStorage(context, key, publisher);
    }
}

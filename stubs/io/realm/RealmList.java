// Stand-in for Realm Java 10.19.0 (io.realm:realm-android-library, whose AAR holds native code only): only what the app calls; a plain in-memory store.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/** A list field of a stored model: an ordinary in-memory list. */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
        super();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}

/*
 * Produces the Bundle a SavedStateRegistry stores for one of three owners, chosen by kind. Kind 0
 * means a ComponentActivity, kind 1 a Compose SaveableStateRegistry, and any other kind a
 * SavedStateHandleImpl. Kind 0 defers to a static ComponentActivity method. The other two branches
 * assemble the Bundle here, either from the registry's saved map or from the handle's values after
 * live state has been copied into them.
 */
package app.dispatch;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.core.os.BundleKt;
import androidx.lifecycle.internal.SavedStateHandleImpl;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SavedStateSaver implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object owner;

    public SavedStateSaver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                return ComponentActivity.f1((ComponentActivity) this.owner);
            case 1:
                SaveableStateRegistry registry = (SaveableStateRegistry) this.owner;
                // Each key maps to a list of values. An empty map yields an empty Bundle.
                Map<String, List<Object>> map = registry.performSave();
                Bundle bundle = new Bundle();
                for (Map.Entry<String, List<Object>> entry : map.entrySet()) {
                    String key = entry.getKey();
                    List value = entry.getValue();
                    // putParcelableArrayList takes an ArrayList, so any other List is copied into
                    // a new one first. For example, an immutable singleton list becomes a
                    // one-element ArrayList.
                    ArrayList list = value instanceof ArrayList ? (ArrayList) value : new ArrayList<Object>(value);
                    bundle.putParcelableArrayList(key, list);
                }
                return bundle;
            default:
                SavedStateHandleImpl handle = (SavedStateHandleImpl) this.owner;
                // First, each MutableStateFlow's current value is written back under its key, so
                // values changed through flows are included. The loop walks a toMap snapshot
                // rather than the live map.
                for (Map.Entry entry : MapsKt.toMap(handle.d).entrySet()) {
                    handle.set(
                            (String) entry.getKey(), ((MutableStateFlow) entry.getValue()).getValue());
                }
                // Next, each registered nested provider is asked for its own Bundle, which is
                // stored under its key before the final map is read.
                for (Map.Entry entry : MapsKt.toMap(handle.b).entrySet()) {
                    handle.set(
                            (String) entry.getKey(),
                            ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
                }
                Map<String, Object> values = handle.a;
                Pair[] pairArr;
                // An empty values map gives a zero-length array and so an empty Bundle. Otherwise
                // each entry becomes one key/value Pair, in the map's iteration order.
                if (values.isEmpty()) {
                    pairArr = new Pair[0];
                } else {
                    ArrayList pairList = new ArrayList<>(values.size());
                    for (Map.Entry entry : values.entrySet()) {
                        pairList.add(TuplesKt.to((String) entry.getKey(), entry.getValue()));
                    }
                    pairArr = (Pair[]) pairList.toArray(new Pair[0]);
                }
                Bundle savedBundle =
                        BundleKt.bundleOf(Arrays.copyOf(pairArr, pairArr.length));
                // The Bundle built here is returned as-is after this call.
                SavedStateWriter.constructor_impl(savedBundle);
                return savedBundle;
        }
    }
}

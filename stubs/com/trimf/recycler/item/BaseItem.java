// Stand-in for the com.trimf recycler library (not served on Maven Central): only what the app calls.
package com.trimf.recycler.item;

/**
 * One row of a recycler list: wraps the data the row shows. The data is a plain field, so Kotlin
 * subclasses may still declare their own `data` property.
 */
public class BaseItem<T> {
    public final T data;

    public BaseItem(T data) {
        this.data = data;
    }

    /**
     * Stable id of the row; -1 (no id) unless the item gives one.
     */
    public long getId() {
        return -1L;
    }
}

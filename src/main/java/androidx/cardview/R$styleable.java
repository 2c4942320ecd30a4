/*
 * Holds one shared static array of thirteen int values for attribute lookups by index.
 */
package androidx.cardview;

public final class R$styleable {
    public static final int[] a = new int[]{16843071, 16843072, 2130968800, 2130968801, 2130968802, 2130968804, 2130968805, 2130968806, 2130968995, 2130968996, 2130968998, 2130968999, 2130969001};
}

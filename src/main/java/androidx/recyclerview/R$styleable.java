/*
 * Holds one static int array of attribute resource ids, which styled-attribute lookups read by
 * position.
 */
package androidx.recyclerview;

/**
 * Styleable attribute resource ids.
 */
public final class R$styleable {

    public static final int[] a = {16842948, 16842987, 16842993, 2130969203, 2130969204, 2130969205, 2130969206,
            2130969207, 2130969405, 2130969810, 2130969922, 2130969937};
}

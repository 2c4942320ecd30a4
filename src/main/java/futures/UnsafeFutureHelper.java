package futures;

import com.google.common.util.concurrent.AbstractFuture;

import sun.misc.Unsafe;

public final class UnsafeFutureHelper {

    // Retries the swap as long as the field still holds the expected value.
    public static boolean compareAndSetField(Unsafe unsafe, AbstractFuture<?> future, long offset, Object expected, Object update) {
        // On a failed swap it re-reads the field and tries again while it still holds the same
        // reference.
        do {
            if (unsafe.compareAndSwapObject(future, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(future, offset) == expected);
        // Fields are compared by reference identity, never by equals.
        return false;
    }
}

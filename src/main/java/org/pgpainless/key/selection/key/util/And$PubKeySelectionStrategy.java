/*
 * Chains two public-key selection strategies with a logical AND, giving both the same context
 * object and key.
 */
package org.pgpainless.key.selection.key.util;

import org.bouncycastle.openpgp.PGPPublicKey;
import org.pgpainless.key.selection.key.PublicKeySelectionStrategy;

public class And$PubKeySelectionStrategy<O> extends PublicKeySelectionStrategy {
    public final PublicKeySelectionStrategy<O> first;
    public final PublicKeySelectionStrategy<O> second;

    public And$PubKeySelectionStrategy(PublicKeySelectionStrategy<O> publicKeySelectionStrategy, PublicKeySelectionStrategy<O> publicKeySelectionStrategy2) {
        this.first = publicKeySelectionStrategy;
        this.second = publicKeySelectionStrategy2;
    }

    // Accepts the key only if both strategies accept it.
    @Override
    public final boolean accept(Object o, Object key) {
        PGPPublicKey pGPPublicKey = (PGPPublicKey) key;
        // Short-circuits: second is asked only when first accepts, and the cast throws
        // ClassCastException before either runs if key is not a PGPPublicKey.
        return this.first.accept((O) o, pGPPublicKey) && this.second.accept((O) o, pGPPublicKey);
    }
}

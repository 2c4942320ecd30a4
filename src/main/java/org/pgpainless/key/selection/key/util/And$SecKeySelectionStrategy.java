/*
 * Joins a NoRevocation secret-key strategy and a SignatureKeySelectionStrategy, so a secret key
 * must pass both checks. The revocation check runs first, and the signature check runs only when
 * the revocation check accepts.
 */
package org.pgpainless.key.selection.key.util;

import org.bouncycastle.openpgp.PGPSecretKey;
import org.pgpainless.key.selection.key.SecretKeySelectionStrategy;
import org.pgpainless.key.selection.key.impl.NoRevocation$SecKeySelectionStrategy;
import org.pgpainless.key.selection.key.impl.SignatureKeySelectionStrategy;

public class And$SecKeySelectionStrategy<O> extends SecretKeySelectionStrategy {
    public final NoRevocation$SecKeySelectionStrategy noRevocationStrategy;
    public final SignatureKeySelectionStrategy signatureStrategy;

    public And$SecKeySelectionStrategy(NoRevocation$SecKeySelectionStrategy noRevocation$SecKeySelectionStrategy, SignatureKeySelectionStrategy signatureKeySelectionStrategy) {
        this.noRevocationStrategy = noRevocation$SecKeySelectionStrategy;
        this.signatureStrategy = signatureKeySelectionStrategy;
    }

    // Accepts the key only if both strategies accept it.
    @Override
    public final boolean accept(Object o, Object key) {
        PGPSecretKey pGPSecretKey = (PGPSecretKey) key;
        // The cast throws ClassCastException before either strategy runs when key is not a
        // PGPSecretKey; each inner check receives null as its first argument.
        return this.noRevocationStrategy.accept(null, pGPSecretKey) && this.signatureStrategy.accept(null, pGPSecretKey);
    }
}

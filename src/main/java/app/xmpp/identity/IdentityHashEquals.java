/*
 * Adapter that plugs a Smack service-discovery Identity into Smack's HashCode and EqualsUtil
 * helpers. Both the hash callback and the equality callback forward the held identity, together
 * with the builder, to static methods on DiscoverInfo.Identity.
 */
package app.xmpp.identity;

import org.jivesoftware.smack.util.EqualsUtil;
import org.jivesoftware.smack.util.HashCode;
import org.jivesoftware.smackx.disco.packet.DiscoverInfo;

public final class IdentityHashEquals implements HashCode.Calculator, EqualsUtil.EqualsComperator {
    public final DiscoverInfo.Identity identity;

    public IdentityHashEquals(DiscoverInfo.Identity identity) {
        this.identity = identity;
    }

    @Override
    public void calculateHash(HashCode.Builder builder) {
        DiscoverInfo.Identity.f(this.identity, builder);
    }

    @Override
    public void compare(EqualsUtil.Builder builder, Object obj) {
        // The other object is cast to Identity, so a non-null argument of another type throws
        // ClassCastException, while null passes the cast unchanged.
        DiscoverInfo.Identity.a(this.identity, builder, (DiscoverInfo.Identity) obj);
    }
}

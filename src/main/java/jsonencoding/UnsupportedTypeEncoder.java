/*
 * Object encoder that never writes anything: every call throws an EncodingException naming the
 * canonical class name of the value it was given.
 */
package jsonencoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

public final class UnsupportedTypeEncoder implements ObjectEncoder {
  public final int variant;

  public UnsupportedTypeEncoder(int variant) {
    this.variant = variant;
  }

  @Override // com.google.firebase.encoders.ObjectEncoder
  public final void encode(Object obj, Object context) {
    switch (this.variant) {
      case 0:
        // A null value fails at getClass() with a NullPointerException instead.
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
      default:
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
  }
}

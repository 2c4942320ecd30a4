/*
 * Encodes a single String or Boolean value through the encoder context passed in, and the variant
 * fixed at construction decides which of the two casts is applied.
 */
package jsonencoding;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class PrimitiveValueEncoder implements ValueEncoder {
  // 0 encodes a String, anything else a Boolean
  public final int variant;

  public PrimitiveValueEncoder(int variant) {
    this.variant = variant;
  }

  @Override // com.google.firebase.encoders.ValueEncoder
  public final void encode(Object obj, Object context) throws IOException {
    switch (this.variant) {
      case 0:
        // A value of the other type fails the cast with ClassCastException before anything is
        // written.
        String str = (String) obj;
        ValueEncoderContext valueEncoderContext = (ValueEncoderContext) context;
        valueEncoderContext.j(str);
        return;
      default:
        Boolean bool = (Boolean) obj;
        ValueEncoderContext valueEncoderContext2 = (ValueEncoderContext) context;
        valueEncoderContext2.k(bool);
        return;
    }
  }
}

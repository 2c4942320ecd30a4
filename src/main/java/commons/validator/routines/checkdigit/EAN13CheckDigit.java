package commons.validator.routines.checkdigit;

import androidx.annotation.Keep;

/**
 * Modulus 10 <i>Check digit</i> calculation/validation for
 * EAN-13 codes.
 * <p>
 * Digits are weighted alternately by 3 and 1 depending on their position.
 * </p>
 *
 * A shared instance is available as <code>EAN13CheckDigit.b</code>.
 */
public final class EAN13CheckDigit extends ModulusCheckDigit {
// -------------------------------------------------------------- Constants

    /** Serial version UID */
    @Keep
    private static final long serialVersionUID = 1726347093230424107L;

    /** Shared EAN-13 Check Digit instance */
    public static final EAN13CheckDigit b = new EAN13CheckDigit();

    /** Weighting given to digits depending on their position */
    public static final int[] c = {3,1};

// ------------------------------------------------------------ Constructors

    /**
     * <p>
     * Constructs a <i>Check digit</i> routine for EAN-13 codes.
     * </p>
     */
    public EAN13CheckDigit() {
        // EAN-13 sums are reduced modulo 10.
        super(10);
    }

// --------------------------------------------------------- Public Methods

    /**
     * <p>
     * Weights each character depending on its position and returns that
     * weighted value.
     * </p>
     * <p>The weighting is a follows:</p>
     * <ul>
     * <li>&quot;3&quot; is returned for even positions.</li>
     * <li>&quot;1&quot; is returned for odd positions.</li>
     * </ul>
     * @param charValue The numeric value of the character.
     * @param rightPos The position of the character in the code.
     * @return the weighted character value.
     */
    @Override
    public final int b(final int charValue, final int rightPos) {
        // rightPos counts from 1 at the check digit, so odd positions weigh 1 and even ones weigh
        // 3. For example, digit 7 at rightPos 2 reads index 0 and gives 21.
        final int weight = c[rightPos % 2];
        return charValue * weight;
    }

}

package commons.validator.routines.checkdigit;

import androidx.annotation.Keep;

/**
 * Modulus 10 <i>Check digit</i> calculation/validation using
 * the <i>Luhn (mod-10)</i> method.
 * <p>
 * Every second digit is doubled; doubled values above 9 have 9 subtracted.
 * </p>
 *
 * A shared instance is available as <code>LuhnCheckDigit.b</code>.
 */
public final class LuhnCheckDigit extends ModulusCheckDigit {

    /** Serial version UID */
    @Keep
    private static final long serialVersionUID = -2976900113942875999L;

    /** Shared Luhn Check Digit instance */
    public static final LuhnCheckDigit b = new LuhnCheckDigit();

    /**
     * Weighting given to digits depending on their position.
     */
    public static final int[] c = {2,1};

    /**
     * <p>
     * Constructs a Modulus 10 <i>Luhn</i> Check Digit routine.
     * </p>
     */
    public LuhnCheckDigit() {
        super(10);
    }

    /**
     * <p>Weights each character depending on its position and returns that
     * weighted value.</p>
     * <p>The weighting is a follows:</p>
     * <ul>
     * <li>&quot;2&quot; is returned for even positions.</li>
     * <li>&quot;1&quot; is returned for odd positions.</li>
     * </ul>
     * @param charValue The numeric value of the character.
     * @param rightPos The position of the character.
     * @return the weighted character value.
     */
    @Override
    public final int b(final int charValue, final int rightPos) {
        // Odd positions, the check digit included, weigh 1 and even positions weigh 2.
        final int weight = c[rightPos % 2];
        final int weightedValue = charValue * weight;
        // Subtracting 9 equals adding the two digits of the doubled value. 7 doubles to 14 and
        // gives 5 (1 + 4), and the largest, 9, gives 18 and then 9.
        return weightedValue > 9
                ? weightedValue - 9
                : weightedValue;
    }




}

package commons.validator.routines.checkdigit;

import androidx.annotation.Keep;

/**
 * Modulus 11 <i>Check digit</i> calculation/validation for ISBN-10
 * codes.
 * <p>
 * ISBN-10 check digits can have a value of <b>10</b>, which is
 * represented by the character 'X' in the check digit position.
 * </p>
 *
 * A shared instance is available as <code>ISBN10CheckDigit.b</code>.
 */
public final class ISBN10CheckDigit extends ModulusCheckDigit {
// -------------------------------------------------------------- Attributes

    /** Serial version UID */
    @Keep
    private static final long serialVersionUID = 8000855044504864964L;

    /** Shared ISBN-10 Check Digit instance */
    public static final ISBN10CheckDigit b = new ISBN10CheckDigit();

// ------------------------------------------------------------ Constructors

    /**
     * <p>
     * Constructs a <i>Check digit</i> routine for ISBN-10 codes.
     * </p>
     */
    public ISBN10CheckDigit() {
        // Modulus 11 lets the check value reach 10, which is why 'X' is needed.
        super(11);
    }

// --------------------------------------------------------- Public Methods

    /**
     * Converts a Character at a give position in an ISBN-10 code to an
     * <i>integer</i> value. Note that this method allows for the check-digit
     * character 'X' in an ISBN-10 code.
     * @param character The character (hopefully a digit) to convert.
     * @param leftPos The character's position in the code (used in exception messages).
     * @param rightPos The character's position counted from the check digit (1).
     * @return The int value of the character.
     * @throws CheckDigitException if the character is <b>not</b> a digit
     * and not 'X' in the check-digit position.
     */
    @Override
    public final int a(final char character, final int leftPos, final int rightPos) throws CheckDigitException {
        // 'X' counts as 10 only at rightPos 1, the check digit. Elsewhere it falls through to the
        // digit test and throws CheckDigitException.
        if (rightPos == 1 && character == 'X') {
            return 10;
        }
        return super.a(character, leftPos, rightPos);
    }

    /**
     * <p>
     * Weights each character by its position and returns that
     * weighted value.
     * </p>
     * @param charValue The numeric value of the character.
     * @param rightPos The position of the character.
     * @return the weighted character value.
     */
    @Override
    public final int b(final int charValue, final int rightPos) {
        // The weight equals the position from the right, so the check digit weighs 1 and the first
        // of ten characters weighs 10. For example, 'X' at position 1 gives 10, and 3 at position
        // 10 gives 30.
        return charValue * rightPos;
    }
}

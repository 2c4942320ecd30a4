package commons.validator.routines.checkdigit;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Abstract <i>Modulus</i> check digit calculation and validation.
 * <p>
 * Subclasses provide the weighting of each character; the modulus
 * is given at construction.
 */
public abstract class ModulusCheckDigit implements CheckDigit, Serializable {

   /** Serial version UID */
   @Keep
   private static final long serialVersionUID = 2948962251251528941L;

   /** The modulus value to use for the check digit calculation */
   public final int a;

// ------------------------------------------------------------ Constructor

   /**
    * Construct a modulus check digit routine for a specified modulus.
    * @param modulus The modulus value to use for calculation.
    */
   public ModulusCheckDigit(final int modulus) {
       // The modulus is fixed per instance. The subclasses shown pass 10 or 11.
       this.a = modulus;
   }

// --------------------------------------------------------- Public Methods

    /**
     * Converts a digit character at a given position in a code to its
     * <i>integer</i> value.
     *
     * @param character The character to convert
     * @param leftPos  The position of the character in the code (used in the exception message)
     * @param rightPos The position of the character counted from the check digit
     * @return The numeric value of the character.
     * @throws CheckDigitException if the character is <b>not</b> a digit.
     */
    public int a(final char character, final int leftPos, final int rightPos)
    throws CheckDigitException {
        // Character.isDigit also accepts decimal digits from other scripts, and getNumericValue
        // maps each of them to 0-9, so those are accepted as well.
        if (!Character.isDigit(character)) {
            // leftPos appears only in this message. rightPos is not used here and exists for
            // overriding subclasses such as ISBN10CheckDigit.
            throw new CheckDigitException("Invalid Character[" + leftPos + "] = '" + character + "'");
        }
        return Character.getNumericValue(character);
    }

   /**
    * Weighting method for calculation of the sum.
    * @param charValue The numeric value of the character.
    * @param rightPos The position of the character in the code.
    * @return the weighted value of the character
    * @throws CheckDigitException if an error occurs calculating the weighted value
    */
    public abstract int b(int charValue, int rightPos)
    throws CheckDigitException;
}

/*
 * Checks a code string in up to three stages: an optional regex that both checks the format and
 * pulls out the part to test, optional minimum and maximum lengths, and an optional modulus check
 * digit. validate runs the stages in that order and gives false at the first failure. A stage is
 * skipped when its field is null or, for the lengths, negative. The check digit is cast to
 * ModulusCheckDigit, so any other CheckDigit type fails with ClassCastException.
 */
package commons.validator.routines;

import androidx.annotation.Keep;

import commons.validator.routines.checkdigit.CheckDigit;
import commons.validator.routines.checkdigit.CheckDigitException;
import commons.validator.routines.checkdigit.ModulusCheckDigit;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CodeValidator implements Serializable {
    @Keep
    private static final long serialVersionUID = 446960910870938233L;
    /**
     * Null skips the check-digit stage.
     */
    public final CheckDigit checkDigit;
    /**
     * A negative maxLength or minLength switches that limit off; the second constructor stores -1
     * in both.
     */
    public final int maxLength;
    public final int minLength;
    public final RegexValidator regexValidator;

    public CodeValidator(String regex, int minLength, int maxLength, CheckDigit checkDigit) {
        // An empty regex leaves regexValidator null, so no format stage runs; a null regex throws
        // NullPointerException here.
        if (regex.length() > 0) {
            this.regexValidator = new RegexValidator(regex, true);
        } else {
            this.regexValidator = null;
        }
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.checkDigit = checkDigit;
    }

    public final boolean validate(String str) {
        String validCode = null;
        if (str != null) {
            // Whitespace at both ends is removed first, so a blank string fails just like null.
            String code = str.trim();
            if (code.length() != 0) {
                RegexValidator regexValidator = this.regexValidator;
                if (regexValidator != null) {
                    int patternIndex = 0;
                    // Patterns are tried in array order and the first full match wins. If none
                    // match, code becomes null and validate returns false.
                    while (true) {
                        Pattern[] patternArr = regexValidator.a;
                        if (patternIndex < patternArr.length) {
                            Matcher matcher = patternArr[patternIndex].matcher(code);
                            if (!matcher.matches()) {
                                patternIndex++;
                                continue;
                            }
                            // The matched groups, joined, form the code to check
                            int groupCount = matcher.groupCount();
                            // With one group, that group alone is the code. With several, the
                            // non-null groups are joined, so groups 12, null and 34 give 1234. A
                            // pattern with no groups gives an empty code.
                            if (groupCount == 1) {
                                code = matcher.group(1);
                            } else {
                                StringBuffer stringBuffer = new StringBuffer();
                                int groupIndex = 0;
                                while (groupIndex < groupCount) {
                                    groupIndex++;
                                    String group = matcher.group(groupIndex);
                                    if (group != null) {
                                        stringBuffer.append(group);
                                    }
                                }
                                code = stringBuffer.toString();
                            }
                        } else {
                            code = null;
                        }
                        if (code == null) {
                            return false;
                        }
                        break;
                    }
                }
                int minLength = this.minLength;
                // The length is measured on the extracted code, not on the trimmed input.
                if (minLength < 0 || code.length() >= minLength) {
                    int maxLength = this.maxLength;
                    if (maxLength < 0 || code.length() <= maxLength) {
                        CheckDigit checkDigit = this.checkDigit;
                        if (checkDigit != null) {
                            ModulusCheckDigit modulusCheckDigit = (ModulusCheckDigit) checkDigit;
                            if (code.length() != 0) {
                                int position = 0;
                                int total = 0;
                                try {
                                    int nextPosition;
                                    // Each character is weighted by its 1-based place from the
                                    // left (nextPosition) and from the right (rightPosition). For
                                    // a five-character code the first character gets 1 and 5, and
                                    // the last gets 5 and 1.
                                    for (; position < code.length(); position = nextPosition) {
                                        int length = code.length();
                                        nextPosition = position + 1;
                                        int rightPosition = length - position;
                                        total += modulusCheckDigit.b(modulusCheckDigit.a(code.charAt(position), nextPosition, rightPosition), rightPosition);
                                    }
                                    // A zero total takes the exception path, because 0 would
                                    // otherwise pass the divisibility test for any divisor.
                                    if (total == 0) {
                                        throw new CheckDigitException("Invalid code, sum is zero");
                                    }
                                    // The total must divide evenly by modulusCheckDigit.a; with a
                                    // divisor of 10, a total of 30 passes and 31 fails.
                                    if (total % modulusCheckDigit.a == 0) {
                                        validCode = code;
                                    }
                                } catch (CheckDigitException ignored) {
                                    // An invalid check digit makes the code invalid
                                }
                            }
                        } else {
                            validCode = code;
                        }
                    }
                }
            }
        }
        // validCode is set only on the success paths, so any failed stage leaves it null and the
        // result is false.
        return validCode != null;
    }

    /**
     * Builds a validator with no length limits by storing -1 for both bounds; a null
     * regexValidator skips the format stage.
     */
    public CodeValidator(RegexValidator regexValidator, CheckDigit checkDigit) {
        this.regexValidator = regexValidator;
        this.minLength = -1;
        this.maxLength = -1;
        this.checkDigit = checkDigit;
    }
}

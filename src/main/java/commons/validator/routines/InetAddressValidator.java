/*
 * Checks whether a string is a valid IPv4 or IPv6 address through a shared INSTANCE. isValid tries
 * the IPv4 form first and only then applies the IPv6 rules. A dotted IPv4 tail inside an IPv6
 * address is checked again with isValidInet4Address.
 */
package commons.validator.routines;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class InetAddressValidator implements Serializable {
    public static final InetAddressValidator INSTANCE = new InetAddressValidator();
    @Keep
    private static final long serialVersionUID = -919201640201914789L;
    /**
     * Captures four groups of one to three digits; the range and leading-zero rules are applied
     * afterward in code.
     */
    public final RegexValidator regexValidator = new RegexValidator("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$", true);

    public final boolean isValidInet4Address(String inetAddress) {
        String[] groups = this.regexValidator.b(inetAddress);
        if (groups == null) {
            return false;
        }
        for (int i = 0; i <= 3; i++) {
            String octet = groups[i];
            if (octet == null || octet.length() == 0) {
                return false;
            }
            try {
                if (Integer.parseInt(octet) > 255) {
                    return false;
                }
                if (octet.length() > 1 && octet.startsWith("0")) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    public final boolean isValid(String inetAddress) {
        int index = 0;
        if (isValidInet4Address(inetAddress)) {
            return true;
        }
        // At most one :: is allowed, and a single colon may not start or end the address, so
        // 1::2::3 and :1::2 are rejected.
        boolean hasDoubleColon = inetAddress.indexOf("::") > -1;
        if ((hasDoubleColon && inetAddress.indexOf("::") != inetAddress.lastIndexOf("::"))
                || (inetAddress.startsWith(":") && !inetAddress.startsWith("::"))
                || (inetAddress.endsWith(":") && !inetAddress.endsWith("::"))) {
            return false;
        }
        Object[] octets = inetAddress.split(":");
        // split drops trailing empty strings but keeps leading ones. The list is therefore
        // adjusted: a trailing :: gets one empty entry added, and a leading :: loses one, so ::1
        // becomes an empty entry then 1, and 1:: becomes 1 then an empty entry.
        if (hasDoubleColon) {
            ArrayList arrayList = new ArrayList(Arrays.asList(octets));
            if (inetAddress.endsWith("::")) {
                arrayList.add("");
            } else if (inetAddress.startsWith("::") && !arrayList.isEmpty()) {
                arrayList.remove(0);
            }
            octets = arrayList.toArray();
        }
        // More than eight groups cannot fit in a 128-bit address.
        if (octets.length > 8) {
            return false;
        }
        int emptyOctets = 0;
        int validOctets = 0;
        while (index < octets.length) {
            String octet = (String) octets[index];
            // An empty entry stands for the :: gap, and two empty entries in a row are rejected.
            if (octet.length() == 0) {
                emptyOctets++;
                if (emptyOctets > 1) {
                    return false;
                }
            } else {
                if (octet.indexOf(".") > -1) {
                    // An embedded IPv4 address counts as two groups
                    if (!inetAddress.endsWith(octet) || index > octets.length - 1 || index > 6 || !isValidInet4Address(octet)) {
                        return false;
                    }
                    validOctets++;
                } else if (octet.length() > 4) {
                    return false;
                } else {
                    try {
                        int intValue = Integer.valueOf(octet, 16).intValue();
                        if (intValue < 0 || intValue > 65535) {
                            return false;
                        }
                    } catch (NumberFormatException e) {
                        return false;
                    }
                }
                emptyOctets = 0;
            }
            validOctets++;
            index++;
        }
        // Fewer than eight counted groups are accepted only when a :: stands for the missing ones,
        // so 1:2:3 fails but 1::3 passes.
        return validOctets < 8 ? hasDoubleColon : true;
    }
}

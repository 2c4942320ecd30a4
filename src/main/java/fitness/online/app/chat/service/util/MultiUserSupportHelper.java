/*
 * Holds one mutable, process-wide static string tag, null until something assigns it.
 */
package fitness.online.app.chat.service.util;

public class MultiUserSupportHelper {
    public static String userSupportTag;
}

/*
 * Builds an action string by appending the given suffix to the application's package name.
 */
package fitness.online.app.chat.service.util;

import android.content.Context;

public class BroadcastHelper {
    public static String withPackagePrefix(Context context, String action) {
        return context.getApplicationContext().getPackageName() + action;
    }
}

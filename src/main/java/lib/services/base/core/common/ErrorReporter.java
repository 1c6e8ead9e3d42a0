/*
 * Logs a message and its throwable at error level under the ErrorReporter tag.
 */
package lib.services.base.core.common;

import android.util.Log;

public class ErrorReporter {

    public static void report(String message, Throwable t) {
        Log.e("ErrorReporter", message, t);
    }
}

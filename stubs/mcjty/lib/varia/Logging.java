/** Stand-in for McJtyLib's Logging: a message to the log. */
package mcjty.lib.varia;

import org.slf4j.LoggerFactory;

public final class Logging {
    public static void log(String message) {
        LoggerFactory.getLogger("McJtyLib").info(message);
    }
}

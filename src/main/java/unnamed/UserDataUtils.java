/*
 * A single static method that accepts a UserData and returns without using it.
 */
package unnamed;

import org.chromium.base.UserData;

public final class UserDataUtils {
    public static void handle(UserData userData) {
        // Intentionally does nothing.
    }

}

/*
 * Declares migrating src to dst, given an orig object, returning a boolean.
 */
package unnamed;

import java.io.File;

public interface FileMigrator {
    boolean migrate(Object orig, File src, File dst);
}

/*
 * Gives a file together with a name for it, each through its own getter.
 */
package unnamed;

import java.io.File;

public interface FileSource {

    File getFile();

    String getName();

}

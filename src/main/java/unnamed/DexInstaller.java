/*
 * Contract for loading dex files into a class loader, singly or as a set.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public interface DexInstaller {

    boolean installDexFile(ClassLoader loader, File dexOptDir, File dexFile, boolean extracted);

    void installSecondaryDexes(ClassLoader classLoader, Set<File> files);
}

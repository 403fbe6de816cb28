/*
 * Handles a source file for a value of type T under the given options, returning a boolean.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileHandler<T> {
	
	boolean handleFile(@NonNull T user, @NonNull File src, @NonNull OptionValues options);
	
}

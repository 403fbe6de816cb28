/*
 * Creates an instance of the requested model class, and implementations may throw any checked
 * exception.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ViewModelCreator {
    @NonNull
    <T> T create(@NonNull Class<T> modelClass) throws Exception;

}

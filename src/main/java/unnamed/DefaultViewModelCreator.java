/*
 * Creates a model by reflection, so the class needs an accessible constructor without arguments;
 * any failure reaches the caller as the thrown exception.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * Makes instances through the public no-argument constructor.
 */
public class DefaultViewModelCreator implements ViewModelCreator {

    public static final ViewModelCreator instance = new DefaultViewModelCreator();

    @NonNull
    @Override
    public <T> T create(@NonNull Class<T> modelClass) throws Exception {
        return modelClass.newInstance();
    }
}

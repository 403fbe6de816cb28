/*
 * Creates instances of a requested class by reflection, calling its public constructor that takes
 * one Context and passing the context stored at construction.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.reflect.Constructor;

public class ContextViewModelFactory implements ViewModelCreator {

    private final Context context;
    public ContextViewModelFactory(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public <T> T create(@NonNull Class<T> modelClass) throws Exception {
        // If no public constructor takes a single Context, getConstructor throws, and the
        // exception passes to the caller.
        Constructor<T> constructor = modelClass.getConstructor(Context.class);
        return constructor.newInstance(context);
    }

}

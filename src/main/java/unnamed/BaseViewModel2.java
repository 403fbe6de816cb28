package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

/**
 * The root of the view models that the binding helpers create; it holds the application. A plain
 * ViewModel, so the default factory makes its subclasses through their no-argument constructors.
 */
public abstract class BaseViewModel2 extends ViewModel {

    private final Application application;

    public BaseViewModel2(@NonNull Application application) {
        this.application = application;
    }

    @NonNull
    public Application getApplication() {
        return application;
    }
}

package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * The root of the view models that the binding helpers create; it holds the application.
 */
public abstract class BaseViewModel2 extends AndroidViewModel {

    public BaseViewModel2(@NonNull Application application) {
        super(application);
    }
}

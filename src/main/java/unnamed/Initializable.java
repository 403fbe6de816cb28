package unnamed;

import android.content.Context;

/**
 * A module that is set up once with the application context.
 */
public interface Initializable {

    void init(Context context);
}

/*
 * Routes requests to one fixed Activity class. createIntent builds an explicit Intent from the
 * request's context to that class. The parameter-type map is kept in a protected field for other
 * code to read.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriRequest;

import java.util.Map;

public class ActivityHandler extends BaseUriHandler {

    @NonNull protected final Class<? extends Activity> activityClass;
    protected final Map<String, Integer> paramTypes;

    public ActivityHandler(@NonNull Class<? extends Activity> activityClass, Map<String, Integer> paramTypes) {
        this.activityClass = activityClass;
        this.paramTypes = paramTypes;
    }

    @Override
    @NonNull
    protected Intent createIntent(@NonNull UriRequest request) {
        // The target is fixed at construction, so every request handled here opens the same
        // Activity; no extras are added at this point.
        return new Intent(request.getContext(), activityClass);
    }

    @Override
    public String toString() {
        return "ActivityHandler (" + activityClass.getSimpleName() + ")";
    }
}

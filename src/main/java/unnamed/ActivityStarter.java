/*
 * Declares how an activity is started for a router request and its Intent, returning an int code.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriRequest;

public interface ActivityStarter {

    int startActivity(@NonNull UriRequest request, @NonNull Intent intent);

}

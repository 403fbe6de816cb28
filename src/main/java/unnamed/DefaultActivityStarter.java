/*
 * Turns a routed request and its Intent into a started activity. Before the start it copies the
 * request's extras, flags and source onto the Intent, and after the start it applies the
 * transition. The request context decides how the start works: an Activity can start for a result
 * and take a transition, while any other context gets a new task. The source is copied only when
 * the Intent lacks it, so a value the caller set stays.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriRequest;

/**
 * Starts the Intent with what the request carries: its extras, flags, source, request code and
 * transition. Returns 200 when started, 404 when no activity takes the Intent and 403 when the
 * start is not allowed.
 */
public class DefaultActivityStarter implements ActivityStarter {

    /**
     * One shared starter with no state; every call works only on its arguments.
     */
    public static final ActivityStarter instance = new DefaultActivityStarter();

    @Override
    public int startActivity(@NonNull UriRequest request, @NonNull Intent intent) {
        Context context = request.getContext();
        Bundle extras = request.getField(Bundle.class, UriRequest.FIELD_INTENT_EXTRA);
        if (extras != null) {
            intent.putExtras(extras);
        }
        Integer flags = request.getField(Integer.class, UriRequest.FIELD_START_ACTIVITY_FLAGS);
        if (flags != null) {
            intent.addFlags(flags);
        }
        // A start from a context that is not an Activity, such as the application, needs a new
        // task, or the platform refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (!intent.hasExtra(RouteFromHelper.KEY_COM_SANKUAI_WAIMAI_ROUTER_FROM)) {
            RouteFromHelper.copyFrom(intent, request);
        }
        // This check comes before the start, so an unmatched Intent returns 404 without throwing;
        // the catch below still covers a failure that shows up only at the start itself.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return 404;
        }
        try {
            Integer requestCode = request.getField(Integer.class, UriRequest.FIELD_REQUEST_CODE);
            // A request code with a context that is not an Activity is dropped, and the activity
            // starts without a result.
            if (requestCode != null && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            int[] anim = request.getField(int[].class, UriRequest.FIELD_START_ACTIVITY_ANIMATION);
            // The pair is the enter animation then the exit animation; an array of any other
            // length is ignored.
            if (anim != null && anim.length == 2 && context instanceof Activity) {
                ((Activity) context).overridePendingTransition(anim[0], anim[1]);
            }
            return 200;
        } catch (ActivityNotFoundException e) {
            DebugFlags.e("start activity failed: %s", e);
            return 404;
        } catch (SecurityException e) {
            DebugFlags.e("start activity refused: %s", e);
            return 403;
        }
    }
}

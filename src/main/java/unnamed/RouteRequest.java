/*
 * Collects what a navigation needs and turns it into a UriRequest. Extras build up in one Bundle
 * through chained putters that return this. Flags, from and requestCode stay unset until they are
 * called, and buildRequest copies only what was set onto a new UriRequest. start builds that
 * request and starts it, while navigate hands this builder itself to an IRouter.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.core.router.IRouter;
import com.sankuai.waimai.router.core.UriRequest;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Builder of a routing request: the target Uri, the extras for the started screen, Intent flags
 * and a request code. buildRequest() turns it into the router's UriRequest.
 */
public class RouteRequest {

    @NonNull
    private final Context context;
    @NonNull
    private final Uri uri;
    /**
     * One Bundle is kept for the builder's whole life, so a later put under the same key replaces
     * the earlier value.
     */
    private final Bundle extras = new Bundle();
    /**
     * 0 means no flags, and buildRequest then skips setIntentFlags.
     */
    private int flags;
    /**
     * Null means unset; buildRequest only passes from and requestCode when they are non-null.
     */
    @Nullable
    private Integer from;
    @Nullable
    private Integer requestCode;

    public RouteRequest(@NonNull Context context, @NonNull Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public RouteRequest(@NonNull Context context, @Nullable String uri) {
        // A null string becomes Uri.EMPTY, so the uri field is never null.
        this(context, uri == null ? Uri.EMPTY : Uri.parse(uri));
    }

    /**
     * Each extra goes in under its own type; a value of any other type goes in as its text.
     */
    public RouteRequest(@NonNull Context context, @Nullable String uri, @NonNull java.util.Map<String, ?> extras) {
        this(context, uri);
        for (java.util.Map.Entry<String, ?> e : extras.entrySet()) {
            Object value = e.getValue();
            // The order of the tests matters. Parcelable is checked before Serializable, so a
            // value that is both goes in as Parcelable. String is caught before the Serializable
            // branch, and a null value matches no instanceof, so it lands in the String branch as
            // the text "null". An ArrayList goes in as Serializable, and a plain Object as its
            // toString.
            if (value instanceof Integer) {
                putExtra(e.getKey(), (int) (Integer) value);
            } else if (value instanceof Long) {
                putExtra(e.getKey(), (long) (Long) value);
            } else if (value instanceof Boolean) {
                putExtra(e.getKey(), (boolean) (Boolean) value);
            } else if (value instanceof Parcelable) {
                putExtra(e.getKey(), (Parcelable) value);
            } else if (value instanceof String || !(value instanceof Serializable)) {
                putExtra(e.getKey(), String.valueOf(value));
            } else {
                putExtra(e.getKey(), (Serializable) value);
            }
        }
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public Uri getUri() {
        return uri;
    }

    public RouteRequest putExtra(String name, String value) {
        extras.putString(name, value);
        return this;
    }

    public RouteRequest putExtra(String name, int value) {
        extras.putInt(name, value);
        return this;
    }

    public RouteRequest putExtra(String name, long value) {
        extras.putLong(name, value);
        return this;
    }

    public RouteRequest putExtra(String name, boolean value) {
        extras.putBoolean(name, value);
        return this;
    }

    public RouteRequest putExtra(String name, Parcelable value) {
        extras.putParcelable(name, value);
        return this;
    }

    public RouteRequest putExtra(String name, Serializable value) {
        extras.putSerializable(name, value);
        return this;
    }

    public RouteRequest putParcelableArrayList(String name, ArrayList<? extends Parcelable> value) {
        extras.putParcelableArrayList(name, value);
        return this;
    }

    public RouteRequest putExtras(@Nullable Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public RouteRequest setFlags(int flags) {
        // setFlags replaces the flags and addFlags ORs into them; setFlags(0x1) followed by
        // addFlags(0x4) gives 0x5.
        this.flags = flags;
        return this;
    }

    public RouteRequest addFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    /**
     * The source of the request (see RouteFromHelper); 1 marks one from outside the app.
     */
    public RouteRequest from(int from) {
        this.from = from;
        return this;
    }

    /**
     * Copies each query parameter of the uri into the extras as a string, so the target reads
     * them like any other extra.
     */
    public RouteRequest extractUriQueryParameters() {
        // An opaque uri, such as a mailto: uri, is skipped, since getQueryParameterNames works
        // only on hierarchical uris. A repeated name keeps its first value, and a query name
        // overwrites any extra already put under that key.
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                extras.putString(name, uri.getQueryParameter(name));
            }
        }
        return this;
    }

    public RouteRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @NonNull
    public UriRequest buildRequest() {
        UriRequest request = new UriRequest(context, uri);
        // An empty Bundle is not attached, so the UriRequest gets no extras at all.
        if (!extras.isEmpty()) {
            request.putExtras(extras);
        }
        if (flags != 0) {
            request.setIntentFlags(flags);
        }
        if (requestCode != null) {
            request.activityRequestCode(requestCode);
        }
        if (from != null) {
            request.from(from);
        }
        return request;
    }

    public void start() {
        buildRequest().start();
    }

    public void navigate(@NonNull IRouter router) {
        // The router receives this builder rather than a built UriRequest.
        router.route(this);
    }
}

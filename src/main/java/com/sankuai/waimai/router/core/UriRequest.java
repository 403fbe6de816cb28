/*
 * Carries one request through the handlers as a context, a Uri and a map of typed fields. Every
 * setter returns this for chaining, putField drops null values, and getField falls back to a
 * default when a key is missing or holds another type. Extras collect in one Bundle kept under
 * FIELD_INTENT_EXTRA and made on first use, and only the Uri and that Bundle cross a Parcel.
 * start() passes the request on to RouterManager.
 */
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;

import com.netease.cloudmusic.common.ApplicationWrapper;

import unnamed.RouteFromHelper;
import unnamed.RouterManager;

/**
 * One routing request: the context it starts from, its Uri, and the named fields that handlers
 * and interceptors read and write on the way. Extras put here end up in the started Intent.
 */
public class UriRequest implements Parcelable {

    /**
     * Keys of mFields. DialogFragmentHandler reads the extras Bundle by the same literal string,
     * so changing this value breaks that lookup.
     */
    public static final String FIELD_INTENT_EXTRA = "com.sankuai.waimai.router.activity.intent_extra";
    public static final String FIELD_START_ACTIVITY_FLAGS = "com.sankuai.waimai.router.activity.flags";
    public static final String FIELD_START_ACTIVITY_ANIMATION = "com.sankuai.waimai.router.activity.animation";
    public static final String FIELD_REQUEST_CODE = "com.sankuai.waimai.router.activity.request_code";
    public static final String FIELD_ERROR_MSG = "com.sankuai.waimai.router.core.error.msg";
    public static final String FIELD_RESULT_CODE = "com.sankuai.waimai.router.core.result";

    @NonNull
    private Context mContext;
    @NonNull
    private Uri mUri;
    /**
     * Because putField skips null values, no key maps to null here, and hasField agrees with a
     * non-null getField unless the map is changed through getFields.
     */
    @NonNull
    private final HashMap<String, Object> mFields = new HashMap<>();

    public UriRequest(@NonNull Context context, @NonNull Uri uri) {
        mContext = context;
        mUri = uri;
    }

    /**
     * A null string becomes Uri.EMPTY rather than failing, so isUriEmpty reports true for it.
     */
    public UriRequest(@NonNull Context context, String uri) {
        this(context, uri == null ? Uri.EMPTY : Uri.parse(uri));
    }

    @NonNull
    public Context getContext() {
        return mContext;
    }

    public void setContext(@NonNull Context context) {
        mContext = context;
    }

    @NonNull
    public Uri getUri() {
        return mUri;
    }

    public void setUri(@NonNull Uri uri) {
        mUri = uri;
    }

    public boolean isUriEmpty() {
        return Uri.EMPTY.equals(mUri) || mUri.toString().isEmpty();
    }

    /**
     * The live map is returned, so writes through it skip putField's null check.
     */
    @NonNull
    public HashMap<String, Object> getFields() {
        return mFields;
    }

    /**
     * A null value leaves any earlier value under the key in place; nothing in this class removes
     * a field.
     */
    public <T> UriRequest putField(@NonNull String key, T value) {
        if (value != null) {
            mFields.put(key, value);
        }
        return this;
    }

    public boolean hasField(@NonNull String key) {
        return mFields.containsKey(key);
    }

    public <T> T getField(@NonNull Class<T> type, @NonNull String key) {
        return getField(type, key, null);
    }

    public <T> T getField(@NonNull Class<T> type, @NonNull String key, T defaultValue) {
        Object field = mFields.get(key);
        // isInstance does no conversion: after putField(key, 5L), getIntField(key, 0) gives 0, as
        // a Long is not an Integer.
        if (field != null && type.isInstance(field)) {
            return type.cast(field);
        }
        return defaultValue;
    }

    public int getIntField(@NonNull String key, int defaultValue) {
        // The int default is boxed for getField and the Integer result unboxed; the result is
        // never null here, since the default stands in for a missing or mistyped key.
        return getField(Integer.class, key, defaultValue);
    }

    public long getLongField(@NonNull String key, long defaultValue) {
        return getField(Long.class, key, defaultValue);
    }

    public boolean getBooleanField(@NonNull String key, boolean defaultValue) {
        return getField(Boolean.class, key, defaultValue);
    }

    public String getStringField(@NonNull String key) {
        return getField(String.class, key, null);
    }

    public String getStringField(@NonNull String key, String defaultValue) {
        return getField(String.class, key, defaultValue);
    }

    public UriRequest setErrorMessage(String message) {
        return putField(FIELD_ERROR_MSG, message);
    }

    public UriRequest setResultCode(int resultCode) {
        return putField(FIELD_RESULT_CODE, resultCode);
    }

    public int getResultCode() {
        // Gives 0 when no result code was set or the field holds something other than an Integer.
        return getIntField(FIELD_RESULT_CODE, 0);
    }

    /**
     * The source of the request, read back by RouteFromHelper.
     */
    public UriRequest from(int from) {
        return putField(RouteFromHelper.KEY_COM_SANKUAI_WAIMAI_ROUTER_FROM, from);
    }

    public UriRequest setIntentFlags(int flags) {
        return putField(FIELD_START_ACTIVITY_FLAGS, flags);
    }

    public UriRequest activityRequestCode(int requestCode) {
        return putField(FIELD_REQUEST_CODE, requestCode);
    }

    public UriRequest overridePendingTransition(int enterAnim, int exitAnim) {
        // Stored as a two-element array, enter animation first, exit second.
        return putField(FIELD_START_ACTIVITY_ANIMATION, new int[]{enterAnim, exitAnim});
    }

    /**
     * The Bundle that becomes the started Intent's extras, made on first use.
     */
    @NonNull
    private Bundle extras() {
        // Reuses the Bundle already stored, so putExtra calls accumulate; a non-Bundle value under
        // this key reads as null and is replaced by a new Bundle.
        Bundle extra = getField(Bundle.class, FIELD_INTENT_EXTRA);
        if (extra == null) {
            extra = new Bundle();
            putField(FIELD_INTENT_EXTRA, extra);
        }
        return extra;
    }

    public UriRequest putExtras(@Nullable Bundle extras) {
        if (extras != null) {
            // putAll copies the entries in, replacing keys already present.
            extras().putAll(extras);
        }
        return this;
    }

    public UriRequest putExtra(String name, String value) {
        extras().putString(name, value);
        return this;
    }

    public UriRequest putExtra(String name, int value) {
        extras().putInt(name, value);
        return this;
    }

    public UriRequest putExtra(String name, long value) {
        extras().putLong(name, value);
        return this;
    }

    public UriRequest putExtra(String name, boolean value) {
        extras().putBoolean(name, value);
        return this;
    }

    public UriRequest putExtra(String name, Parcelable value) {
        extras().putParcelable(name, value);
        return this;
    }

    public UriRequest putExtra(String name, Serializable value) {
        extras().putSerializable(name, value);
        return this;
    }

    /**
     * Hands the request to the router.
     */
    public void start() {
        RouterManager.startUri(this);
    }

    /**
     * Handed on in an Intent (a Flutter page reads the request that opened it): the Uri and the
     * extras go along; the one read back starts from the application.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Flags, request code, animation and result fields are not written; the read side must
        // take the Uri first and the Bundle second, in this order.
        dest.writeParcelable(mUri, flags);
        // Null when no extra was ever added; readBundle then gives null and putExtras ignores it.
        dest.writeBundle(getField(Bundle.class, FIELD_INTENT_EXTRA));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UriRequest> CREATOR = new Creator<UriRequest>() {
        @Override
        public UriRequest createFromParcel(Parcel in) {
            Uri uri = in.readParcelable(Uri.class.getClassLoader());
            return new UriRequest(ApplicationWrapper.getInstance(), uri).putExtras(in.readBundle(UriRequest.class.getClassLoader()));
        }

        @Override
        public UriRequest[] newArray(int size) {
            return new UriRequest[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return mUri.toString();
    }
}

/*
 * Router handler that turns a UriRequest into an explicit Intent for the class name it was built
 * with. createIntent walks the type map, not the query: for each mapped key it reads that query
 * parameter and converts it with put by its DataType ordinal. The converted values are gathered
 * into one Bundle that is attached to the Intent. Keys missing from the query, and codes matching
 * no DataType branch, add nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriRequest;

import java.util.Map;

/**
 * Opens the activity named by its class name. Query values whose keys the type map names become
 * Intent extras of that type (codes are DataType ordinals); values that do not parse are left out.
 */
public class StringTargetHandler extends BaseUriHandler {

    @NonNull
    private final String className;
    private final Map<String, Integer> paramTypes;

    public StringTargetHandler(@NonNull String className, Map<String, Integer> paramTypes) {
        this.className = className;
        this.paramTypes = paramTypes;
    }

    @Override
    protected Intent createIntent(@NonNull UriRequest request) {
        // The context supplies the package name that setClassName pairs with the class name.
        Intent intent = new Intent().setClassName(request.getContext(), className);
        if (paramTypes != null) {
            Bundle extras = new Bundle();
            Uri uri = request.getUri();
            for (Map.Entry<String, Integer> entry : paramTypes.entrySet()) {
                // On an opaque URI such as mailto:, getQueryParameter throws, so every key is
                // treated as missing there.
                String value = uri.isHierarchical() ? uri.getQueryParameter(entry.getKey()) : null;
                if (value != null) {
                    try {
                        // A failure drops only this key. For example, an INT value "12a" throws
                        // NumberFormatException and the other keys still go in.
                        put(extras, entry.getValue(), entry.getKey(), value);
                    } catch (RuntimeException ignored) {
                        // a value of the wrong form is left out
                    }
                }
            }
            // With a non-null map, the Bundle is attached even when no value made it in.
            intent.putExtras(extras);
        }
        return intent;
    }

    private static void put(Bundle bundle, int type, String key, String value) {
        if (type == DataType.BOOLEAN.ordinal()) {
            // Boolean.parseBoolean never throws: any text other than "true", in any case, gives
            // false.
            bundle.putBoolean(key, Boolean.parseBoolean(value));
        } else if (type == DataType.BYTE.ordinal()) {
            bundle.putByte(key, Byte.parseByte(value));
        } else if (type == DataType.SHORT.ordinal()) {
            bundle.putShort(key, Short.parseShort(value));
        } else if (type == DataType.INT.ordinal()) {
            bundle.putInt(key, Integer.parseInt(value));
        } else if (type == DataType.LONG.ordinal()) {
            bundle.putLong(key, Long.parseLong(value));
        } else if (type == DataType.CHAR.ordinal()) {
            // Only the first character is kept. An empty value, as in "?k=", throws here and is
            // dropped by the caller's catch.
            bundle.putChar(key, value.charAt(0));
        } else if (type == DataType.FLOAT.ordinal()) {
            bundle.putFloat(key, Float.parseFloat(value));
        } else if (type == DataType.DOUBLE.ordinal()) {
            bundle.putDouble(key, Double.parseDouble(value));
        } else if (type == DataType.STRING.ordinal()) {
            bundle.putString(key, value);
        }
    }

    @Override
    public String toString() {
        return "StringTargetHandler (" + className + ")";
    }
}

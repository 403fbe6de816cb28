/*
 * Fluent writer: each put or remove takes a context object and returns a ValueWriter2, so calls
 * can be chained.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ValueWriter2 {

    ValueWriter2 putString(Object ctx, String value);

    ValueWriter2 remove(@NonNull Object ctx);

    ValueWriter2 putValue(Object ctx, ViewParamsProvider params);

    ValueWriter2 putAlias(Object ctx, String alias);

    ValueWriter2 putBoolean(Object ctx, boolean val);
}

/*
 * Records one image load outcome, built through one of three factories. A status carries no
 * drawable, a drawable result always counts as loaded, and an error result leaves loaded false and
 * the drawable null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public class LoadResult {

    @Nullable
    private Drawable drawable;

    @Nullable
    private Throwable error;

    private boolean loaded = false;

    /**
     * ofStatus(true) reports loaded even though getDrawable returns null, so callers cannot use
     * isLoaded to tell whether a drawable is present.
     */
    public static LoadResult ofStatus(boolean loaded) {
        LoadResult result = new LoadResult();
        result.drawable = null;
        result.loaded = loaded;
        return result;
    }

    public static LoadResult ofDrawable(Drawable drawable) {
        LoadResult result = new LoadResult();
        result.drawable = drawable;
        result.loaded = true;
        return result;
    }

    /**
     * Only the error is set, so isLoaded returns false and getDrawable returns null.
     */
    public static LoadResult ofError(Throwable exception) {
        LoadResult result = new LoadResult();
        result.error = exception;
        return result;
    }

    @Nullable
    public Drawable getDrawable() {
        return drawable;
    }

    @Nullable
    public Throwable getError() {
        return error;
    }

    public boolean isLoaded() {
        return loaded;
    }
}

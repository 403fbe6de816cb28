/*
 * Wraps an AdSize in a final value type whose equality, hash code, string form, width and height
 * all come from the wrapped size. Six preset sizes are built once in the static initializer and
 * shared as constants.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdSize;

@Deprecated
public final class AdSizeCompat {
    @RecentlyNonNull

    public static final AdSizeCompat SMART_BANNER;

    @RecentlyNonNull

    public static final AdSizeCompat BANNER;

    @RecentlyNonNull

    public static final AdSizeCompat MEDIUM_RECTANGLE;

    @RecentlyNonNull

    public static final AdSizeCompat FULL_BANNER;

    @RecentlyNonNull

    public static final AdSizeCompat LEADERBOARD;

    @RecentlyNonNull

    public static final AdSizeCompat WIDE_SKYSCRAPER;

    private final AdSize adSize;

    public AdSizeCompat(@RecentlyNonNull AdSize adSize) {
        this.adSize = adSize;
    }

    @Override
    public final boolean equals(@RecentlyNonNull Object other) {
        // A null or non-AdSizeCompat argument fails the instanceof test and returns false, so null
        // never reaches the cast.
        if (!(other instanceof AdSizeCompat)) {
            return false;
        }

        AdSizeCompat compat = (AdSizeCompat) other;
        return this.adSize.equals(compat.adSize);
    }

    public final int getHeight() {
        return adSize.getHeight();
    }

    public final int getWidth() {
        return adSize.getWidth();
    }

    @Override
    public final int hashCode() {
        // Delegating to the wrapped size keeps hashCode consistent with equals: two wrappers of
        // equal sizes hash alike.
        return adSize.hashCode();
    }

    @Override
    @RecentlyNonNull
    public final String toString() {
        return adSize.toString();
    }

    private AdSizeCompat(int width, int height, String unused) {
        this(new AdSize(width, height));
    }


    public AdSizeCompat(int width, int height) {
        this(new AdSize(width, height));
    }

    static {
        // Each preset goes through the private three-argument constructor, which passes only the
        // width and height on to AdSize.
        SMART_BANNER = new AdSizeCompat(-1, -2, "mb");
        BANNER = new AdSizeCompat(320, 50, "mb");
        MEDIUM_RECTANGLE = new AdSizeCompat(300, 250, "as");
        FULL_BANNER = new AdSizeCompat(468, 60, "as");
        LEADERBOARD = new AdSizeCompat(728, 90, "as");
        WIDE_SKYSCRAPER = new AdSizeCompat(160, 600, "as");
    }
}

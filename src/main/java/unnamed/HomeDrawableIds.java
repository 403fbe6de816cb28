package unnamed;

import com.netease.bae.home.impl.R;

/**
 * Drawables of the home tab header. The code names no numbers for them, so each one is the id that
 * aapt gives the drawable.
 */
public final class HomeDrawableIds {
    public static final int ic_home_filter = R.drawable.ic_home_filter;

    private HomeDrawableIds() {
    }
}

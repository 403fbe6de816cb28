package unnamed;

import com.netease.bae.home.impl.R;

/**
 * Drawables of the home entry status label. The code names no numbers for them, so each one is the
 * id that aapt gives the drawable.
 */
public final class HomeDrawables {
    public static final int background_free_time_open = R.drawable.background_free_time_open;

    public static final int background_limit_open = R.drawable.background_limit_open;

    private HomeDrawables() {
    }
}

package unnamed;

import android.os.Bundle;

import com.yalantis.ucrop.UCrop;

/**
 * The launch extras of the picture and video chooser: the pick type ("type"), the request tag that
 * every result echoes back ("request_tag"), and for cropping the crop options and whether gifs are
 * cropped too.
 */
public class ActivityArgs {
    private final Bundle bundle = new Bundle();

    public static ActivityArgs builder() {
        return new ActivityArgs();
    }

    /** Type 3: pick one picture and crop it with the given options. */
    public static ActivityArgs create(UCrop.Options options, boolean cropGif) {
        ActivityArgs args = new ActivityArgs().setStyle(3);
        args.bundle.putBundle("crop_options", options.getOptionBundle());
        args.bundle.putBoolean("crop_gif", cropGif);
        return args;
    }

    public ActivityArgs setStyle(int type) {
        bundle.putInt("type", type);
        return this;
    }

    public ActivityArgs withKey(String requestTag) {
        bundle.putString("request_tag", requestTag);
        return this;
    }

    public Bundle toBundle() {
        return new Bundle(bundle);
    }
}

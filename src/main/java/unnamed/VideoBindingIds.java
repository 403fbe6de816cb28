package unnamed;

/**
 * Holds data-binding variable ids, one int constant per name: a binding's setVariable takes one of
 * these, and _all marks every field of a bound object changed. A name has the same number in every
 * binding id class.
 */
public final class VideoBindingIds {

    private VideoBindingIds() {
    }

    public static final int _all = 0;
    public static final int coverImage = 46;
    public static final int listener = 108;
    public static final int loading = 110;
    public static final int playStatus = 149;
    public static final int showPlayIcon = 193;
}

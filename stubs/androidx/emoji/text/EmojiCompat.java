// Stand-in for androidx.emoji (emoji 1.x, not served): hands on to emoji2, which AppCompat already loads.
package androidx.emoji.text;

/** The emoji processor, handing on to androidx.emoji2's. */
public class EmojiCompat {
    public static final int LOAD_STATE_LOADING = androidx.emoji2.text.EmojiCompat.LOAD_STATE_LOADING;
    public static final int LOAD_STATE_SUCCEEDED = androidx.emoji2.text.EmojiCompat.LOAD_STATE_SUCCEEDED;
    public static final int LOAD_STATE_FAILED = androidx.emoji2.text.EmojiCompat.LOAD_STATE_FAILED;
    public static final int LOAD_STATE_DEFAULT = androidx.emoji2.text.EmojiCompat.LOAD_STATE_DEFAULT;

    private static final EmojiCompat INSTANCE = new EmojiCompat();

    private EmojiCompat() {
    }

    /**
     * Unlike emoji 1.x, whose get() throws before init, this always gives one instance; with
     * emoji2 unconfigured it reports LOAD_STATE_DEFAULT and returns text unchanged.
     */
    public static EmojiCompat get() {
        return INSTANCE;
    }

    private static androidx.emoji2.text.EmojiCompat delegate() {
        return androidx.emoji2.text.EmojiCompat.isConfigured() ? androidx.emoji2.text.EmojiCompat.get() : null;
    }

    public int getLoadState() {
        androidx.emoji2.text.EmojiCompat d = delegate();
        return d == null ? LOAD_STATE_DEFAULT : d.getLoadState();
    }

    public CharSequence process(CharSequence charSequence) {
        androidx.emoji2.text.EmojiCompat d = delegate();
        return d == null ? charSequence : d.process(charSequence);
    }
}

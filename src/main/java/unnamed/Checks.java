package unnamed;

/**
 * Argument checks of the extension SDK code: a null reference fails at once with a
 * NullPointerException, instead of later where it is used.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}

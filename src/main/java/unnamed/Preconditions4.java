package unnamed;

import java.util.Objects;

/** Static null checks for injected and provided values. */
public final class Preconditions4 {
    /**
     * Not instantiable. Only static checks.
     */
    private Preconditions4() {
    }

    /**
     * If the expected value is null, will throw {@link IllegalStateException}.
     *
     * @param value the value to check
     * @param type  the type named in the error message
     */
    public static <T> void checkSet(T value, Class<T> type) {
        if (value == null) {
            // getCanonicalName is null for anonymous and local classes. The message then starts
            // with "null".
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    /** Throws {@link NullPointerException} if value is null, else returns value. */
    public static <T> T checkNonNull(T value) {
        // Throws without a message.
        return Objects.requireNonNull(value);
    }

    /** Throws {@link NullPointerException} if a component method returned null, else returns value. */
    public static <T> T checkComponentReturn(T value) {
        return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
    }

    /** Throws {@link NullPointerException} if a provides method returned null, else returns value. */
    public static <T> T checkProvidesReturn(T value) {
        return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
    }
}

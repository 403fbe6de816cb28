/*
 * A JsonNode with no content whose instances all equal each other and share one hash code, so
 * INSTANCE and any constructed copy are interchangeable as keys.
 */
package unnamed;

public final class EmptyPlaceholder extends JsonNode {

    public static final EmptyPlaceholder INSTANCE = new EmptyPlaceholder();

    @Deprecated
    public EmptyPlaceholder() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof EmptyPlaceholder;
    }

    @Override
    public int hashCode() {
        return EmptyPlaceholder.class.hashCode();
    }
}

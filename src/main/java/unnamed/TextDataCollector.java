package unnamed;

/**
 * Gathers one trap's data as text, in the order its parts arrive.
 */
public class TextDataCollector {

    private final StringBuilder text = new StringBuilder();

    public void append(String part) {
        text.append(part);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}

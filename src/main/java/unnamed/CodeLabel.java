/*
 * Immutable pair of an integer code and a label, both set once in the constructor.
 */
package unnamed;

public class CodeLabel {

    private final int code;
    private final String label;

    public CodeLabel(final int code, final String label) {
        this.code = code;
        this.label = label;
    }
}

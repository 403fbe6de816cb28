package unnamed;

/**
 * Carries only a message string, passed unchanged to ScanException.
 */
public class NamedValue extends ScanException {

    public NamedValue(String not_a_name) {
        super(not_a_name);
    }
}

package unnamed;

/**
 * Carries only a message string, passed unchanged to HttpException.
 */
public class NamedValue extends HttpException {

    public NamedValue(String not_a_name) {
        super(not_a_name);
    }
}

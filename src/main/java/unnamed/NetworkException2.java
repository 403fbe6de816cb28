package unnamed;

/**
 * A failed network call with its kind of failure as a code (1 a bad or empty server result, 2 an
 * I/O failure, and the other codes the server's own error kinds) and, when given, the detail that
 * the server or the cause gave.
 */
public class NetworkException2 extends ErrorCodeException {

    private final String errorDetail;

    public NetworkException2(int code) {
        super("network error " + code);
        this.errorDetail = null;
        setErrorCode(code);
    }

    public NetworkException2(int code, String errorDetail) {
        super(errorDetail);
        this.errorDetail = errorDetail;
        setErrorCode(code);
    }

    public NetworkException2(int code, Throwable cause) {
        super(cause);
        this.errorDetail = cause != null ? cause.getMessage() : null;
        setErrorCode(code);
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}

package unnamed;

/** The server does not support this request (codes 405, 406, 408, 415, 416). */
public class UnsupportedRequestException extends ErrorCodeException {
    public UnsupportedRequestException(String message) {
        super(message);
    }
}

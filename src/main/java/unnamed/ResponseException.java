package unnamed;

/** A response whose content cannot be converted (unparsable JSON and the like). */
public class ResponseException extends HttpException {
    public ResponseException(String message) {
        super(message);
    }
}

package unnamed;

public class ErrorCodeException extends AppException2 {

    /**
     * Stays 0 unless setErrorCode is called, since no constructor sets it.
     */
    private int errorCode;

    public ErrorCodeException(String message) {
        super(message);
    }

    public ErrorCodeException(Throwable cause) {
        super(cause);
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}

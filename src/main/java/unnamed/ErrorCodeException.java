/*
 * An AppException2 that carries an int error code, given either through the two-argument
 * constructor or later with setErrorCode, and read back with getCode.
 */
package unnamed;

public class ErrorCodeException extends AppException2 {

    /**
     * Stays 0 unless given to the constructor or set with setErrorCode.
     */
    private int errorCode;

    public ErrorCodeException(String message) {
        super(message);
    }

    public ErrorCodeException(Throwable cause) {
        super(cause);
    }

    public ErrorCodeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}

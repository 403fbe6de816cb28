package unnamed;

public class SplitInstallException extends com.google.android.play.core.tasks.j {
    private final int errorCode;

    public SplitInstallException(final int errorCode) {
        super(String.format("Split Install Error(%d): %s", errorCode,
                com.google.android.play.core.splitinstall.model.a.a(errorCode)));
        // Zero is rejected, so every instance carries a nonzero code. The message has already been
        // formatted at this point.
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
        this.errorCode = errorCode;
    }

    /**
     * Returns an integer code describing what went wrong during the split install session.
     *
     * @return the error code
     */
    public int getErrorCode() {
        return errorCode;
    }
}

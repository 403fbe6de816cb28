package unnamed;

public class ExecutorRuntimeException extends RuntimeException {
    /**
     * Wraps an exception thrown by an Executor.
     * @param exception the exception that was thrown
     */
    public ExecutorRuntimeException(Exception exception) {
        super("An exception was thrown by an Executor", exception);
    }
}

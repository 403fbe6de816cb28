package unnamed;

/**
 * A function from one value to another that may throw the given exception type.
 */
public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput input) throws TException;
}

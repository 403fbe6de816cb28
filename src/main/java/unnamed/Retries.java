/*
 * Repeats an operation and feeds each result back into the next input, until the merger returns
 * null or the try budget runs out.
 */
package unnamed;

public final class Retries
{
    private Retries()
    {
    }

    public static <TInput, TResult, TException extends Throwable> TResult retryUntil(final int tries,
            final TInput input,
            final ThrowingFunction<TInput, TResult, TException> operation,
            final ResultMerger<TInput, TResult> predicate)
                    throws TException
    {
        if (tries < 1) {
            // A tries value of 0 or less still runs the operation once.
            return operation.apply(input);
        }

        TInput in = input;
        int attemptsLeft = tries;

        while (true) {
            final TResult result = operation.apply(in);
            in = predicate.merge(in, result);

            // Returns the latest result; for example, tries 3 allows at most three calls. Any
            // exception from operation propagates at once, with no further try.
            if (in == null || --attemptsLeft < 1) {
                return result;
            }
        }
    }
}

package unnamed;

/**
 * Global static hooks. Each field is volatile so that a value set on one thread is seen on others.
 * Each method reads a field once into a local, so the null check and the call use the same hook
 * even if it is reset in between.
 */
public final class ReactiveHooks {
    /**
     * Consumer that receives the errors reported through {@link #onError(Throwable)}.
     */
    static volatile ThrowingConsumer<? super Throwable> errorHandler;

    static volatile BiTransform<? super ObservableStream, ? super ObservableSink, ? extends ObservableSink> observableHook;
    static volatile BiTransform<? super SingleStream, ? super TypeMarker, ? extends TypeMarker> singleHook;
    static volatile BiTransform<? super MaybeStream, ? super MaybeSink, ? extends MaybeSink> maybeHook;
    static volatile BiTransform<? super FlowableStream, ? super FlowableSink, ? extends FlowableSink> flowableHook;
    static volatile BiTransform<? super CompletableStream, ? super CompletableSink, ? extends CompletableSink> completableHook;

    /** Utility class, not for instantiation. */
    private ReactiveHooks() {
        // Throws even when reached through reflection.
        throw new IllegalStateException("No instances!");
    }

    /**
     * A Throwable from the hook never returns normally: it is passed to
     * io.reactivex.internal.util.ExceptionHelper.wrapOrThrow and the result is thrown.
     */
    static <T, U, R> R applyBiFunction(BiTransform<T, U, R> f, T t, U u) {
        try {
            return f.apply(t, u);
        } catch (Throwable ex) {
            throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Returns true if the error is of a type that is reported as is rather than wrapped.
     * @param ex the exception to test
     * @return true if the error is reported unwrapped
     */
    static boolean isBugError(Throwable ex) {
        // Errors of these types reach the handler as they are. Every other type is wrapped in
        // WrappedErrorException by onError.
        if (ex instanceof UnhandledErrorException) {
            return true;
        }
        if (ex instanceof LoadException) {
            return true;
        }
        if (ex instanceof IllegalStateException) {
            return true;
        }
        if (ex instanceof NullPointerException) {
            return true;
        }
        if (ex instanceof IllegalArgumentException) {
            return true;
        }
        if (ex instanceof io.reactivex.exceptions.CompositeException) {
            return true;
        }

        return false;
    }

    /**
     * Passes the error to the error handler if one is set, otherwise prints it and
     * hands it to the current thread's uncaught exception handler.
     * @param error the error to report
     */
    public static void onError(Throwable error) {
        ThrowingConsumer<? super Throwable> f = errorHandler;

        // A null error is replaced, so neither the handler nor the fallback ever receives null.
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            if (!isBugError(error)) {
                error = new WrappedErrorException(error);
            }
        }

        // If the handler throws, that failure is printed and reported. The original error is then
        // still printed and reported as well.
        if (f != null) {
            try {
                f.accept(error);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                reportUncaught(e);
            }
        }

        error.printStackTrace();
        reportUncaught(error);
    }

    /**
     * Returns the hook's replacement for the given consumer, or the consumer itself when no hook is set.
     */
    public static CompletableSink hookCompletable(CompletableStream onSubscribe, CompletableSink result) {
        BiTransform<? super CompletableStream, ? super CompletableSink, ? extends CompletableSink> f = completableHook;
        if (f != null) {
            // Whatever the hook returns, null included, goes back to the caller in place of
            // result.
            return (CompletableSink) applyBiFunction(f, onSubscribe, result);
        }
        return result;
    }

    /**
     * Returns the hook's replacement for the given consumer, or the consumer itself when no hook is set.
     */
    @SuppressWarnings("unchecked")
    public static <T> TypeMarker<? super T> hookSingle(SingleStream<T> onSubscribe, TypeMarker<? super T> result) {
        BiTransform<? super SingleStream, ? super TypeMarker, ? extends TypeMarker> f = singleHook;
        if (f != null) {
            return (TypeMarker<? super T>) applyBiFunction(f, onSubscribe, result);
        }
        return result;
    }

    /**
     * Returns the hook's replacement for the given consumer, or the consumer itself when no hook is set.
     */
    @SuppressWarnings("unchecked")
    public static <T> MaybeSink<? super T> hookMaybe(MaybeStream<T> onSubscribe, MaybeSink<? super T> result) {
        BiTransform<? super MaybeStream, ? super MaybeSink, ? extends MaybeSink> f = maybeHook;
        if (f != null) {
            return (MaybeSink<? super T>) applyBiFunction(f, onSubscribe, result);
        }
        return result;
    }

    /**
     * Returns the hook's replacement for the given consumer, or the consumer itself when no hook is set.
     */
    @SuppressWarnings("unchecked")
    public static <T> FlowableSink<? super T> hookFlowable(FlowableStream<T> onSubscribe, FlowableSink<? super T> result) {
        BiTransform<? super FlowableStream, ? super FlowableSink, ? extends FlowableSink> f = flowableHook;
        if (f != null) {
            return (FlowableSink<? super T>) applyBiFunction(f, onSubscribe, result);
        }
        return result;
    }

    /**
     * Returns the hook's replacement for the given consumer, or the consumer itself when no hook is set.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableSink<? super T> hookObservable(ObservableStream<T> onSubscribe, ObservableSink<? super T> result) {
        BiTransform<? super ObservableStream, ? super ObservableSink, ? extends ObservableSink> f = observableHook;
        if (f != null) {
            return (ObservableSink<? super T>) applyBiFunction(f, onSubscribe, result);
        }
        return result;
    }

    /**
     * Hands the error to the current thread's uncaught exception handler.
     * @param ex the error to report
     */
    static void reportUncaught(Throwable ex) {
        Thread thread = Thread.currentThread();
        // On the current, live thread this is never null: a thread with no handler of its own
        // returns its ThreadGroup.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, ex);
    }
}

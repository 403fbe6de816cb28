package unnamed;

/**
 * Handed with an upload's RequestConfig (and PackageUploader's quitGuard) as the caller's handle on
 * that upload.
 */
public interface CancelSignal {

    /** True once the caller has cancelled the upload. */
    boolean isCancelled();
}

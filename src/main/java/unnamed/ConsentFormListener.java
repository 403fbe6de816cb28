package unnamed;

/**
 * consent form listener
 */
public interface ConsentFormListener {

    /**
     * notified when consent form loading failed
     *
     * @param error error
     */
    void onConsentFormLoadFailure(CodeLabel error);
}

package unnamed;

/**
 * Listeners for ConsentForm loading callback.
 */
public interface ConsentFormListener2 {

    /**
     * Notification of success form loaded
     *
     * @param consentForm Consent form instance.
     */
    void onConsentFormLoadSuccess(LoadedConsentForm consentForm);

}

// Stand-in for Google Play services (com.google.android.gms): no Play services on this device, so ads, sign-in and ids are unavailable.
package com.google.android.gms.auth.api.signin;

/** What a sign-in asks for. */
public class GoogleSignInOptions {
    /**
     * Profile is false here; the Play services default requests id and profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false, null);

    final boolean profile;
    final boolean email;
    final String serverClientId;

    private GoogleSignInOptions(boolean profile, boolean email, String serverClientId) {
        this.profile = profile;
        this.email = email;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private boolean profile;
        private boolean email;
        private String serverClientId;

        public Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            profile = options.profile;
            email = options.email;
            serverClientId = options.serverClientId;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        /**
         * A no-op here; Play services adds the openid scope.
         */
        public Builder requestId() {
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(profile, email, serverClientId);
        }
    }
}

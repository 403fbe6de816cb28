/*
 * Holds a FirebaseMessaging instance supplied at construction in a public field, and serves as a
 * token listener.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingProvider implements TokenRequests.TokenListener {

    @NonNull
    public FirebaseMessaging firebaseMessaging;

    public FirebaseMessagingProvider(@NonNull FirebaseMessaging firebaseMessaging2) {
        this.firebaseMessaging = firebaseMessaging2;
    }
}

/*
 * Returns the default FirebaseApp through an extension on the Firebase object.
 */
package unnamed

import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase

fun Firebase.firebaseApp(): FirebaseApp =
    FirebaseApp.getInstance()

// Stand-in for Snap Kit (com.snap.loginkit, com.snap.corekit): no Snapchat service here, so sign-in fails and nobody is signed in.
package com.snap.loginkit.exceptions;

public class LoginException extends Exception {
    public LoginException(String message) {
        super(message);
    }
}

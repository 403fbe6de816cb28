// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: a refused call, answered as {code, message} with that code.
package com.talkhub.server;

final class Fail extends RuntimeException {
    /** The app's code for "log in first" (its error handler opens the login page on it). */
    static final int NEED_LOGIN = 301;
    /** The app's code for a banned account (its error handler opens the ban notice on it). */
    static final int BANNED = 10004;
    static final int BAD_REQUEST = 400;
    static final int FORBIDDEN = 403;
    static final int NOT_FOUND = 404;

    final int code;

    Fail(int code, String message) {
        super(message);
        this.code = code;
    }
}

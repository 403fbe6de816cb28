// Stand-in for the LINE SDK (com.linecorp.linesdk): no LINE service here, so nobody is signed in.
package com.linecorp.linesdk.auth;

/** The outcome of a LINE sign-in. */
public class LineLoginResult {
}

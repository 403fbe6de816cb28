// Stand-in for Google Play services (com.google.android.gms): no Play services on this device, so ads, sign-in and ids are unavailable.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String responseId;

    public ResponseInfo(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }

    @Override
    public String toString() {
        return "{ Response ID: " + responseId + " }";
    }
}

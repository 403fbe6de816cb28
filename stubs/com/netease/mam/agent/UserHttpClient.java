// Stand-in for the APM SDK's UserHttpClient (com.netease.mam.agent): gives the agent the app's HTTP client.
package com.netease.mam.agent;

public interface UserHttpClient {
    Object getHttpClient();

    boolean isDiagnoseEnable();
}

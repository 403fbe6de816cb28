// Stand-in for the ByteDance effects SDK (com.bytedance.labcv): a beauty and filter engine; no engine or license here, so setup fails and frames pass unchanged.
package com.bytedance.labcv.licenselibrary;

/** Makes the HTTP requests that fetch a license. */
public interface HttpRequestProvider {
}

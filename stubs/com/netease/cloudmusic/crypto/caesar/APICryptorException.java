// Stand-in for the maker's native API crypto's failure (com.netease.cloudmusic.crypto.caesar): no config, a malformed
// config, or a text that the config in use cannot open.
package com.netease.cloudmusic.crypto.caesar;

import java.io.IOException;

public class APICryptorException extends IOException {
    public APICryptorException() {
        super();
    }

    public APICryptorException(String message) {
        super(message);
    }

    public APICryptorException(String message, Throwable cause) {
        super(message, cause);
    }
}

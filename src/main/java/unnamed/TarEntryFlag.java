/*
 * Reads one boolean from a tar header buffer at offset 504 with commons-compress
 * TarUtils.parseBoolean and keeps it.
 */
package unnamed;

import java.io.IOException;

public class TarEntryFlag {

    private final boolean flag;

    /**
     * Constructor.
     *
     */
    public TarEntryFlag(final byte[] headerBuf) throws IOException {
        this.flag = org.apache.commons.compress.archivers.tar.TarUtils.parseBoolean(headerBuf, 504);
    }

    public boolean getFlag() {
        return flag;
    }

}

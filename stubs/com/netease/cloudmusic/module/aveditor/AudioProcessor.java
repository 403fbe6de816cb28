// Stand-in for the maker's audio editor SDK (com.netease.cloudmusic.module.aveditor): no codec, the
// audio passes through unchanged, so a recording taken through it comes back as it was recorded.
package com.netease.cloudmusic.module.aveditor;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AudioProcessor {

    private String inputPath;
    private String outputPath;

    public void setInputPath(String path) {
        inputPath = path;
    }

    public void setOutputPath(String path) {
        outputPath = path;
    }

    public void setPcmInputFormat(int sampleRate, int channels, int sampleFormat) {
    }

    public void setPcmOutputFormat(int sampleRate, int channels, int sampleFormat) {
    }

    /**
     * Copies the input to the output; 0 on success, -1 when either path is missing or unreadable.
     */
    public int process(int bitRate) {
        return copy(inputPath, outputPath) ? 0 : -1;
    }

    static boolean copy(String from, String to) {
        if (from == null || to == null) {
            return false;
        }
        if (from.equals(to)) {
            return true;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

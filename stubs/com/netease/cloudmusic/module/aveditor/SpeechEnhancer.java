// Stand-in for the maker's audio editor SDK (com.netease.cloudmusic.module.aveditor): no noise
// suppression, the speech passes through unchanged.
package com.netease.cloudmusic.module.aveditor;

public class SpeechEnhancer {

    public static boolean process(String inputPath, String outputPath, int channels, int sampleRate, int level) {
        return AudioProcessor.copy(inputPath, outputPath);
    }
}

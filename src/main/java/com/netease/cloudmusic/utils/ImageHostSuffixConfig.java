package com.netease.cloudmusic.utils;

import java.util.List;

/**
 * Extra image host suffixes, besides the built-in ones, that ImageUrlUtils treats as image CDN
 * hosts.
 */
public interface ImageHostSuffixConfig {

    List<String> getExtPicHostSuffix();
}

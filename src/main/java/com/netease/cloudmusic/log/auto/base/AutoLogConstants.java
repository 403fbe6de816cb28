package com.netease.cloudmusic.log.auto.base;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The segments of an automatic view log's mspm, in order.
 */
public interface AutoLogConstants {
    List<String> SPM_SEGMENTS = Collections.unmodifiableList(Arrays.asList(
            "page", "subpage", "module", "module_position", "id", "global_position", "module_inner_position"));
}

package com.netease.cloudmusic.abtest2;

/**
 * An experiment looked up by name: told the config when one exists, else that none was found.
 */
public interface ABTestExperiment {
    String getName();

    void onFound(ABTestConfig config);

    void onNotFound();
}

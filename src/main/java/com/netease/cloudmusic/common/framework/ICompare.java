package com.netease.cloudmusic.common.framework;

/**
 * Lets list items decide for the diff whether two entries are the same item and have the same
 * contents.
 */
public interface ICompare {
    String getKey();

    boolean areItemsTheSame(Object o);

    boolean areContentsTheSame(Object compareTo);
}

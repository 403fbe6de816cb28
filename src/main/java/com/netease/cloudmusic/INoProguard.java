package com.netease.cloudmusic;

/**
 * Marker for classes whose names and members must stay as written (read by reflection or from
 * JSON); it carries no members.
 */
public interface INoProguard {
}

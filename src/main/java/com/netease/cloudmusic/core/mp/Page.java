package com.netease.cloudmusic.core.mp;

import java.io.Serializable;

/**
 * A mini-program page as the page describes it to "mp.page"; it is handed whole to the
 * PageContainer that shows it.
 */
public class Page implements Serializable {
}

package com.netease.cloudmusic.core.statistic;

/**
 * A BI log writer as its owner sees it (BILoggerEngine.Builder builds one): it takes records,
 * uploads what it holds on request, and closes.
 */
interface LogSink {

    void log(String log);

    void forceUpload();

    void close();
}

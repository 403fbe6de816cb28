package com.netease.cloudmusic.im.queue

/**
 * Something that can wait in a display queue, such as a message.
 */
interface Queueable

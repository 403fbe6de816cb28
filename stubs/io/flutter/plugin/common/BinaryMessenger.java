// Stand-in for the Flutter engine and embedding (io.flutter): a plain engine with no Dart VM, so no Dart code runs.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Carries messages between the host and Dart by channel name. */
public interface BinaryMessenger {
    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}

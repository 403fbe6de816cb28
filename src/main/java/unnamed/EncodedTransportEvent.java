/*
 * Serializes objects to protobuf bytes through one static ProtobufEncoder, built once with the
 * runtime's generated encoder config. The private constructor blocks instantiation from outside.
 */
package unnamed;

public abstract class EncodedTransportEvent {

  private static final com.google.firebase.encoders.proto.ProtobufEncoder encoder =
          com.google.firebase.encoders.proto.ProtobufEncoder.builder()
                  .configureWith(com.google.android.datatransport.runtime.AutoProtoEncoderDoNotUseEncoder.CONFIG)
                  .build();

  private EncodedTransportEvent() {}

  public abstract com.google.android.datatransport.runtime.firebase.transport.ClientMetrics getTransportEvent();

  public static byte[] encode(Object event) {
    return encoder.encode(event);
  }
}

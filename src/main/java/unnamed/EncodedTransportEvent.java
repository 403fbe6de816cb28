package unnamed;

public abstract class EncodedTransportEvent {

  /**
   * Built once and shared by every call to encode.
   */
  private static final com.google.firebase.encoders.proto.f encoder =
          com.google.firebase.encoders.proto.f.a()
                  .c(com.google.android.datatransport.runtime.a_2.a)
                  .b();

  /**
   * The private constructor means only classes nested in this file can subclass it.
   */
  private EncodedTransportEvent() {}

  public abstract com.google.android.datatransport.runtime.firebase.transport.a_2 getTransportEvent();

  public static byte[] encode(Object event) {
    return encoder.c(event);
  }
}

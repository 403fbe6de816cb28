package unnamed;

/**
 * Static utility methods pertaining to {@code byte} primitives that interpret
 * values as <em>unsigned</em> (that is, any negative value {@code b} is treated
 * as the positive value {@code 256 + b}).
 */
public final class UnsignedBytes {
    private UnsignedBytes() {
    }

    /**
     * Returns the value of the given byte as an integer, when treated as
     * unsigned. That is, returns {@code value + 256} if {@code value} is
     * negative; {@code value} itself otherwise.
     *
     */
    public static int toUnsignedInt(byte x) {
        // The mask drops the sign-extended bits: (byte) -1 becomes 255 and (byte) -128 becomes
        // 128.
        return x & 0xFF;
    }
}

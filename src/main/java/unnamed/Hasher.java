/*
 * Chainable hashing input: put bytes or strings, then call hash().
 */
package unnamed;

import java.nio.charset.Charset;

public interface Hasher {
    Hasher putBytes(byte[] bytes);

    com.google.common.hash.HashCode hash();

    Hasher putString(CharSequence chars, Charset charset);
}

// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: the server's side of the app's request encryption (the "gorilla" config that the app's crypto,
// APICryptor, takes). The server makes a key when it starts and hands it out as "<version>:<Base64 key>"; a call
// to /neapi/... carries its body sealed with the key of the version in its X-ER header, and gets its answer sealed the
// same way: Base64 of a 12-byte nonce followed by the AES/GCM ciphertext.
package com.talkhub.server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Gorilla {
    /** How often the app asks again for the config, in ms. */
    static final int CYCLE = 60_000;

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<Integer, byte[]> keys = new HashMap<>();
    final int version;

    Gorilla() {
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        version = 1;
        keys.put(version, key);
    }

    /** The config of the current version, as the app's crypto takes it. */
    String config() {
        return version + ":" + Base64.getEncoder().encodeToString(keys.get(version));
    }

    /** Opens a sealed request body; null when the version is unknown or the text does not open with its key. */
    byte[] open(int v, byte[] sealed) {
        byte[] key = keys.get(v);
        if (key == null) {
            return null;
        }
        try {
            byte[] in = Base64.getDecoder().decode(new String(sealed, StandardCharsets.UTF_8).trim());
            if (in.length < 12 + 16) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, in, 0, 12));
            return cipher.doFinal(in, 12, in.length - 12);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Seals an answer with the key of that version. */
    byte[] seal(int v, String text) {
        try {
            byte[] nonce = new byte[12];
            RANDOM.nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keys.get(v), "AES"), new GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[nonce.length + sealed.length];
            System.arraycopy(nonce, 0, out, 0, nonce.length);
            System.arraycopy(sealed, 0, out, nonce.length, sealed.length);
            return Base64.getEncoder().encode(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

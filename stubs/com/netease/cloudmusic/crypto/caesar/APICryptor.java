// Stand-in for the maker's native API crypto (com.netease.cloudmusic.crypto.caesar, library "caesar"), which no
// registry serves. It keeps one config, "<version>:<Base64 AES key>", as the server hands it out
// (gorilla/algorithm/record) or as the app bundles it, and seals a request body or opens a response with AES/GCM:
// Base64 of a 12-byte nonce followed by the ciphertext. The replacement of the app's servers
// (stubs/com/talkhub/server) speaks the same scheme.
package com.netease.cloudmusic.crypto.caesar;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class APICryptor {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile SecretKeySpec key;
    private static volatile int version;

    private APICryptor() {
    }

    /** Takes a config as the server hands it out; a malformed one leaves the current config and throws. */
    public static void setConfig(String config) throws APICryptorException {
        int colon = config == null ? -1 : config.indexOf(':');
        try {
            int v = Integer.parseInt(config.substring(0, colon).trim());
            byte[] k = Base64.getDecoder().decode(config.substring(colon + 1).trim());
            if (k.length != 16 && k.length != 32) {
                throw new APICryptorException("bad key length " + k.length);
            }
            key = new SecretKeySpec(k, "AES");
            version = v;
        } catch (RuntimeException e) {
            throw new APICryptorException("bad config", e);
        }
    }

    /** The bundled config file's bytes. */
    public static void setConfigBytes(byte[] config) throws APICryptorException {
        setConfig(new String(config, StandardCharsets.UTF_8));
    }

    /** The version of the config in use, 0 before any. */
    public static int getVersion() {
        return version;
    }

    /** Seals a request body (null: an empty one). */
    public static String encrypt(byte[] plain) throws APICryptorException {
        SecretKeySpec k = requireKey();
        try {
            byte[] nonce = new byte[12];
            RANDOM.nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, k, new GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(plain == null ? new byte[0] : plain);
            byte[] out = new byte[nonce.length + sealed.length];
            System.arraycopy(nonce, 0, out, 0, nonce.length);
            System.arraycopy(sealed, 0, out, nonce.length, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new APICryptorException("encrypt failed", e);
        }
    }

    /** Opens a response body that encrypt's scheme sealed. */
    public static String decrypt(String sealed) throws APICryptorException {
        SecretKeySpec k = requireKey();
        try {
            byte[] in = Base64.getDecoder().decode(sealed.trim());
            if (in.length < 12 + 16) {
                throw new APICryptorException("sealed text too short");
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, k, new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new APICryptorException("decrypt failed", e);
        }
    }

    private static SecretKeySpec requireKey() throws APICryptorException {
        SecretKeySpec k = key;
        if (k == null) {
            throw new APICryptorException("no config");
        }
        return k;
    }
}

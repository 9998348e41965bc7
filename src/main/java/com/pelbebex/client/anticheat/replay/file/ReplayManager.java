/*
 * Decrypts a replay payload with the round's AES key and wraps the plaintext in a ByteBuffer.
 */
package com.pelbebex.client.anticheat.replay.file;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class ReplayManager {
    /**
     * The data is the 16-byte IV followed by AES/CBC/PKCS5Padding ciphertext.
     */
    public static ByteBuffer decryptByteBuffer(SecretKey key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, 16));
        // For 48 bytes of data, bytes 0–15 are the IV and 16–47 the ciphertext; bad padding makes
        // doFinal throw BadPaddingException, a GeneralSecurityException.
        return ByteBuffer.wrap(cipher.doFinal(data, 16, data.length - 16));
    }
}

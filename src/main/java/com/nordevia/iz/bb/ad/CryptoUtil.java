/*
 * Base64-style encoding and decoding over a decoded alphabet, plus decryption of encoded text and
 * string hashing. decryptBase64 chains decodeBase64 into decrypt, and digestBase64 chains a
 * MessageDigest into encodeBase64. The shared state is ALPHABET and its reverse lookup
 * alphabetIndex, which the static block fills before any decode runs. Failures are printed, not
 * thrown, and surface as null or as a partly filled result.
 */
package com.nordevia.iz.bb.ad;

import android.text.TextUtils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    public static final String TRANSFORMATION =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    public static final char[] ALPHABET =
            StringDecoder.decode(new byte[]{},
                    new byte[]{}).toCharArray();
    /**
     * Maps a character code from 0 to 127 to its position in ALPHABET. Characters not in the
     * alphabet map to 0, and codes of 128 or more index out of bounds.
     */
    public static int[] alphabetIndex = new int[128];

    static {
        for (int i = 0; i < ALPHABET.length; i++) {
            alphabetIndex[ALPHABET[i]] = i;
        }
    }

    public static final byte[] secretKey =
            new byte[]{};

    /**
     * If an exception occurs mid-loop, for example from an index past the end or a non-ASCII
     * character, the catch block prints it. The already allocated array is still returned, with
     * any bytes not yet written left as zero.
     */
    public static byte[] decodeBase64(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }

        byte[] decodedBytes = null;

        try {

            // del is how many bytes to drop from the output length when s ends with one of two
            // decoded suffixes. The first suffix is checked first, so it wins if both match.
            int del = 0;
            if (s.endsWith(StringDecoder.decode(new byte[]{50, -91}, new byte[]{}))) {
                del = 2;
            } else if (s.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                del = 1;
            }

            // The multiplication happens before the integer division. For example, 8 characters
            // with del 1 give 24 / 4 - 1 = 5 bytes.
            int outLen = 3 * s.length() / 4 - del;
            decodedBytes = new byte[outLen];

            int outIndex = 0, bufIndex = 0;
            // Each pass reads four 6-bit indexes and writes up to three bytes. The early returns
            // stop once outLen bytes are written, so trailing characters past the last needed one
            // are never looked up.
            while (bufIndex < s.length()) {
                int i0 = alphabetIndex[s.charAt(bufIndex)];
                int i1 = alphabetIndex[s.charAt(bufIndex + 1)];

                // This builds the top 6 bits from i0 and the next 2 from i1. For example, i0 = 19
                // and i1 = 22 give 76 | 1 = 77.
                decodedBytes[outIndex++] = (byte) (((i0 << 2 | i1 >> 4)) & 0xFF);
                if (outIndex >= outLen) {
                    return decodedBytes;
                }

                int i2 = alphabetIndex[s.charAt(bufIndex + 2)];
                decodedBytes[outIndex++] = (byte) (((i1 << 4 | i2 >> 2)) & 0xFF);
                if (outIndex >= outLen) {
                    return decodedBytes;
                }

                decodedBytes[outIndex++] = (byte) (((i2 << 6 | alphabetIndex[s.charAt(bufIndex + 3)])) & 0xFF);
                bufIndex += 4;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return decodedBytes;
    }

    public static String decryptBase64(String s) {
        if (!TextUtils.isEmpty(s)) {
            return decrypt(decodeBase64(s));
        }
        return null;
    }

    /**
     * TRANSFORMATION is used both as the key algorithm and as the cipher transformation. The whole
     * input is decrypted in one doFinal call, and the result is decoded with a decoded charset
     * name. Null or empty input gives null, and any cipher failure is printed and gives null.
     */
    public static String decrypt(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        String result = null;

        try {

            SecretKeySpec skeySpec = new SecretKeySpec(secretKey, TRANSFORMATION);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);

            byte[] decryptedBytes = cipher.doFinal(bytes);
            result = new String(decryptedBytes, StringDecoder.decode(new byte[]{}, new byte[]{}));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Encodes each group of three bytes into four characters. One leftover byte yields two
     * characters plus a decoded suffix, and two leftover bytes yield three characters plus a
     * suffix. For example, four input bytes give four characters, then two characters and the
     * suffix.
     */
    public static String encodeBase64(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        String result = null;

        try {

            StringBuffer sb = new StringBuffer();
            int len = bytes.length;
            int i = 0;
            int b0, b1, b2;

            while (i < len) {

                b0 = bytes[i++] & 0xff;
                if (i == len) {
                    sb.append(ALPHABET[b0 >>> 2]);
                    sb.append(ALPHABET[(b0 & 0x3) << 4]);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }

                b1 = bytes[i++] & 0xff;
                if (i == len) {
                    sb.append(ALPHABET[b0 >>> 2]);
                    sb.append(ALPHABET[((b0 & 0x3) << 4) | ((b1 & 0xF0) >>> 4)]);
                    sb.append(ALPHABET[((b1 & 0xF) << 2)]);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }

                b2 = bytes[i++] & 0xff;
                sb.append(ALPHABET[b0 >>> 2]);
                sb.append(ALPHABET[((b0 & 0x3) << 4) | ((b1 & 0xF0) >>> 4)]);
                sb.append(ALPHABET[((b1 & 0xF) << 2) | ((b2 & 0xC0) >>> 6)]);
                sb.append(ALPHABET[b2 & 0x3F]);
            }

            result = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Null or empty input returns the decoded initial value instead of a hash, and a digest
     * failure returns that same value.
     */
    public static String digestBase64(String value) {
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!TextUtils.isEmpty(value)) {
            try {
                MessageDigest digest =
                        MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getBytes uses the platform default charset, so the same text can hash
                // differently on platforms with different defaults.
                digest.update(value.getBytes());
                result = encodeBase64(digest.digest());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}

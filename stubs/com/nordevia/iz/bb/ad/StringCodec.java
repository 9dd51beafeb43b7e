// Stand-in for the project's hidden-string decoder. By the owner's direction the hidden strings
// are not decoded: every call returns an empty string, and what rests on them gives no result.
package com.nordevia.iz.bb.ad;

public class StringCodec {
    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}

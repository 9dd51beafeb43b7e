/*
 * Holds two string constants decoded once at class initialization, plus a zero default flag.
 */
package com.nordevia.iz.bb.ad;

public class ConfigKeys {

    public static final String PRIMARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECONDARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int DEFAULT_FLAG = 0;
}

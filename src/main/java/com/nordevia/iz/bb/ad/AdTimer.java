package com.nordevia.iz.bb.ad;

public class AdTimer {
    // when the last ad that needs timing was shown, in milliseconds
    public static long shownAt;
}

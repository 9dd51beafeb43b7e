package com.nordevia.iz.bb.ad;

public class StorageMarker {
    // set by a host on the default channel: the ad containers then get a background colour
    public static boolean isDefaultChannel = false;
}

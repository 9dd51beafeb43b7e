/*
 * Serializes an AdCallback as a three-element JSON array, so the tests' callback gives
 * ["slot","placement",true].
 */
package com.nordevia.iz.bb.ad;

import org.json.JSONArray;

public class ResponseJson {

    public static String toJson(AdCallback adCallback) {
        return new JSONArray()
                .put(adCallback.getSlotId())
                .put(adCallback.getPlacementId())
                .put(adCallback.needsTiming())
                .toString();
    }
}

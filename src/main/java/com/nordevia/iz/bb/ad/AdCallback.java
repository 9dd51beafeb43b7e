/*
 * Value object a host passes with each ad load: slot id, placement id and whether the shown ad
 * needs timing. ResponseJson writes it as a JSON array.
 */
package com.nordevia.iz.bb.ad;

public class AdCallback {
    public String slotId;
    public String placementId;
    public boolean needsTiming;

    public AdCallback(String slotId, String placementId, boolean needsTiming) {
        this.slotId = slotId;
        this.placementId = placementId;
        this.needsTiming = needsTiming;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean needsTiming() {
        return needsTiming;
    }
}

/*
 * Holds one batch of ad data together with request bookkeeping values, and converts raw ad items
 * into material records. setAdItems is the only method with logic: it walks the supplied list and
 * copies values from each item into a new AdMaterialInfo, collecting them in itemRecords. The
 * remaining fields are public and are reached either directly or through plain getters and
 * setters, so callers may read and write them in any order.
 */
package com.nordevia.iz.bb.ad;

import com.opos.mobad.model.data.AdItemData;

import java.util.ArrayList;
import java.util.List;

public class AdBatch {
    /**
     * Stays null until setAdItems receives a non-null list; each such call replaces it with a
     * fresh list rather than appending to the previous one.
     */
    public List<AdMaterialInfo> itemRecords;

    /**
     * Returns the adItems field, which no method in this class assigns; it holds only what callers
     * store in the public field themselves.
     */
    public List<AdItemData> getAdItems() {
        return adItems;
    }

    public int getOffset() {
        return offset;
    }

    public List<AdItemData> adItems;
    public long requestTime;
    public int totalCount;
    public int offset;
    public long lastUpdateTime;
    public boolean hasMore;

    // Converts each ad item into a material record; the given list itself is not stored.
    public void setAdItems(List<AdItemData> adItemList) {
        // A null list leaves itemRecords as it was, so records from an earlier call survive; an
        // empty list instead yields an empty itemRecords.
        if (adItemList == null) {
            return;
        }
        itemRecords = new ArrayList<>();
        int size = adItemList.size();
        // Records keep the input order, one per item; a null element would throw a
        // NullPointerException at its first getter call, leaving itemRecords holding only the
        // records built before it.
        for (int i = 0; i < size; i++) {
            AdMaterialInfo info = new AdMaterialInfo();
            info.setPackageName(adItemList.get(i).b());
            info.setTitle(adItemList.get(i).c());
            info.setAdId(adItemList.get(i).f());
            info.setIconUrl(adItemList.get(i).g());
            info.setDescription(adItemList.get(i).h());
            info.setPrivacyShown(adItemList.get(i).i());
            info.setClickable(adItemList.get(i).j());
            info.setWidth(adItemList.get(i).k());
            info.setExpireTime(adItemList.get(i).l());
            info.setDeepLink(adItemList.get(i).m());
            info.setHeight(adItemList.get(i).n());
            info.setCustomInfoData(adItemList.get(i).o());
            info.setDuration(adItemList.get(i).p());
            info.setMaterialFile(adItemList.get(i).q());
            info.setReportUrl(adItemList.get(i).r());
            info.setTimestamp(adItemList.get(i).s());
            info.setInteractionType(adItemList.get(i).t());
            info.setOrientation(adItemList.get(i).u());
            info.setDownloaded(adItemList.get(i).C());
            info.setAutoPlay(adItemList.get(i).E());
            info.setReward(adItemList.get(i).F());
            info.setShowDuration(adItemList.get(i).G());
            info.setExtraData(adItemList.get(i).H());
            info.setAdType(adItemList.get(i).I());
            info.setActivated(adItemList.get(i).N());
            info.setActivatingData(adItemList.get(i).O());
            info.setAppPrivacyData(adItemList.get(i).Q());
            info.setPriority(adItemList.get(i).V());
            info.setVideo(adItemList.get(i).Z());
            info.setTemplateType(adItemList.get(i).aa());
            info.setAutoPlay(adItemList.get(i).D());
            info.setCacheVersion(adItemList.get(i).ac());
            itemRecords.add(info);

        }
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public String toString() {
        // Joins the output of each StringDecoder.decode call with the field that follows it, in
        // the order listed here, and ends with a closing brace.
        return StringDecoder.decode(new byte[] {}, new byte[] {}) + adItems +
                StringDecoder.decode(new byte[] {}, new byte[] {}) + itemRecords +
                StringDecoder.decode(new byte[] {}, new byte[] {}) + requestTime +
                StringDecoder.decode(new byte[] {}, new byte[] {}) + totalCount +
                StringDecoder.decode(new byte[] {}, new byte[] {}) + offset +
                StringDecoder.decode(new byte[] {}, new byte[] {}) + lastUpdateTime +
                StringDecoder.decode(new byte[] {}, new byte[] {}) + hasMore +
                '}';
    }
}

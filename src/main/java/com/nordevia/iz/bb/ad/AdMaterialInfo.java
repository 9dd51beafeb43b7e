/*
 * Holds the data for a single ad as a mutable bean: text, link URLs, sizes, timing values, flags
 * and the SDK model objects for activation, privacy, custom info and media files. Each field is
 * public and also has a getter and setter, so code can read or write it either way, and both ways
 * touch the same storage. Nothing checks or derives a value, and nothing ties one field to
 * another. toString joins almost every field into one string for logging or debugging.
 */
package com.nordevia.iz.bb.ad;

import com.opos.mobad.model.data.ActivatingData;
import com.opos.mobad.model.data.AppPrivacyData;
import com.opos.mobad.model.data.CustomInfoData;
import com.opos.mobad.model.data.MaterialData;
import com.opos.mobad.model.data.MaterialFileData;

import java.util.List;

public class AdMaterialInfo {

    /**
     * Fields are public, so callers can skip the setters. No field is final and no method
     * synchronizes, so sharing an instance across threads needs outside locking.
     */
    public String title;
    public String adId;
    public String iconUrl;
    public String description;
    /**
     * Read through isActivated() and written through setActivated(boolean), the bean-style names
     * for a boolean field with an "is" prefix.
     */
    public boolean isActivated;
    public ActivatingData activatingData;
    public String reportUrl;
    public String dlUrl;
    public int width;
    public String clickUrl;
    /**
     * Written by setDeepLink but read by getDeepLinkUrl, so the getter and setter names do not
     * match.
     */
    public String deepLink;
    public CustomInfoData customInfoData;
    /**
     * Kept as long like timestamp, while the duration fields are int. No unit or base is set in
     * this class.
     */
    public long expireTime;
    public int adType;
    public long timestamp;
    public String landingPageUrl;
    public AppPrivacyData appPrivacyData;
    public int showDuration;
    public String packageName;

    public boolean isClickable;
    public MaterialFileData materialFile;
    public int interactionType;
    public int duration;
    public int templateType;
    public int cacheVersion;
    public int dislikeStyle;
    public boolean isPrivacyShown;
    public boolean isVideo;
    public int orientation;
    public String extraData;
    public int height;
    public boolean isDownloaded;
    public boolean isAutoPlay;
    /**
     * May stay null, since no constructor or setter fills it with an empty list. Callers that
     * iterate it must check for null first.
     */
    public List<MaterialData> materialList;
    public boolean isReward;
    public int priority;

    /**
     * Sets nothing, so a new instance has 0 in every number, false in every flag and null in every
     * reference until setters or direct writes fill them.
     */
    public AdMaterialInfo() {

    }

    /**
     * Returns the stored reference as is, so changes made through it show up in this object.
     */
    public ActivatingData getActivatingData() {
        return activatingData;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAdId() {
        return adId;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public AppPrivacyData getAppPrivacyData() {
        return appPrivacyData;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public int getAdType() {
        return this.adType;
    }

    public String getDlUrl() {
        return dlUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getPriority() {
        return priority;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    /**
     * Stores the reference given, null included, with no copy.
     */
    public void setActivatingData(ActivatingData activatingData) {
        this.activatingData = activatingData;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
 
    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setDlUrl(String dlUrl) {
        this.dlUrl = dlUrl;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setCacheVersion(int cacheVersion) {
        this.cacheVersion = cacheVersion;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAppPrivacyData(AppPrivacyData appPrivacyData) {
        this.appPrivacyData = appPrivacyData;
    }

    /**
     * Named without the "is" prefix and pairs with isActivated(). Writing the field directly has
     * the same effect.
     */
    public void setActivated(boolean isActivated) {
        this.isActivated = isActivated;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

	public void setPriority(int priority) {
		this.priority = priority;
	}

    public void setAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setReward(boolean isReward) {
        this.isReward = isReward;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setClickable(boolean isClickable) {
        this.isClickable = isClickable;
    }

    public void setDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setShowDuration(int showDuration) {
        this.showDuration = showDuration;
    }

    public void setDislikeStyle(int dislikeStyle) {
        this.dislikeStyle = dislikeStyle;
    }

    public void setCustomInfoData(CustomInfoData customInfoData) {
        this.customInfoData = customInfoData;
    }

    /**
     * Assigns without this. The parameter is named privacyShown, so the bare name still refers to
     * the field isPrivacyShown.
     */
    public void setPrivacyShown(boolean privacyShown) {
        isPrivacyShown = privacyShown;
    }

    /**
     * Stores the media-file model as given. getMaterialFile hands back the same object.
     */
    public void setMaterialFile(MaterialFileData materialFile) {
        this.materialFile = materialFile;
    }


	/**
	 * Keeps the caller's list itself, not a copy. Later changes to that list, or to the one
	 * getMaterialList returns, change this object's list.
	 */
	public void setMaterialList(List<MaterialData> materialList) {
        this.materialList = materialList;
    }

	/**
	 * Accepts any long, negative included. Nothing here compares it with timestamp.
	 */
	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public CustomInfoData getCustomInfoData() {
        return customInfoData;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the field set by setDeepLink. There is no method named getDeepLink.
     */
    public String getDeepLinkUrl() {
        return deepLink;
    }

    public MaterialFileData getMaterialFile() {
        return materialFile;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    /**
     * Returns the live list or null, as described at setMaterialList.
     */
    public List<MaterialData> getMaterialList() {
        return materialList;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getDislikeStyle() {
        return dislikeStyle;
    }

    public int getHeight() {
        return height;
    }

    public int getTemplateType() {
        return templateType;
    }

    public String getTitle() {
        return title;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getDuration() {
        return duration;
    }

    public int getShowDuration() {
        return showDuration;
    }

    public int getCacheVersion() {
        return cacheVersion;
    }

    public String getExtraData() {
        return extraData;
    }

    /**
     * Reads the flag written by setPrivacyShown.
     */
    public boolean isPrivacyShown() {
        return isPrivacyShown;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public boolean isReward() {
        return isReward;
    }

    public boolean isClickable() {
        return isClickable;
    }

    /**
     * Stays false unless setDownloaded(true) or a direct write sets it.
     */
    public boolean isDownloaded() {
        return isDownloaded;
    }

    /**
     * Lists the fields in a different order from their declarations. Adding a field means adding a
     * label piece and the value here by hand, or it will not appear in the output.
     */
    @Override
    public String toString() {
        // Builds the text by string concatenation: each decoded label piece is followed by a field
        // value. Null references print as "null". Lists and model objects print through their own
        // toString, so materialList prints as its elements in brackets. A quote character comes
        // after each String field and a closing brace ends the text. The label bytes come from
        // StringDecoder, so their text is not visible here.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + iconUrl + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + description + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + materialList +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isClickable +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + width +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + materialFile +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + height +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + deepLink + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + expireTime +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isDownloaded +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + duration +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + templateType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + interactionType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isVideo +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + orientation +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + landingPageUrl + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isAutoPlay +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isReward +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + showDuration +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheVersion +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + activatingData +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isActivated +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isPrivacyShown +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appPrivacyData +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + customInfoData +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + dislikeStyle +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + clickUrl + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + reportUrl + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + dlUrl + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + priority +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + extraData + '\'' +
                '}';
    }
}

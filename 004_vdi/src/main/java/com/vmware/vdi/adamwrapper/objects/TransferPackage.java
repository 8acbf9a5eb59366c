/*
 * Carries a ThinApp package's transfer and publishing data: its lifecycle state, publishing
 * progress and status, sizes, dates, descriptor details, data key, publishing node and image
 * repository. Beyond accessors, it has only two helpers that classify the lifecycle state as
 * published or unusable. The fields are protected, so subclasses may set them directly; this class
 * has no setter for id.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.Date;

/**
 * ThinApp package transport object.
 * 
 */
public class TransferPackage {
    
    /**
     * getIsPackageStateUnusable groups INVALID, CANCELLED, ERROR and DELETED. INIT and PUBLISHING
     * count as neither published nor unusable.
     */
    public enum PackageState {
        INIT,
        PUBLISHING,
        PUBLISHED,
        INVALID,
        CANCELLED,
        ERROR,
        DELETED
    }
    
    /**
     * Tracks publishing progress separately from the lifecycle PackageState, so the two are set
     * independently.
     */
    public enum PublishingState {
        NOT_PUBLISHED,
        INITIALIZING,
        TRANSFERRING,
        TRANSFORMING,
        
        COMPLETED
    }
    
    public enum ImageRepoStatus {
    	OK,
    	REPO_NOT_USED_BY_BROKER,
    	PKG_MISSING
    }
    
    /**
     * A new package starts at INIT and NOT_PUBLISHED until the setters move it on.
     */
    protected PackageState state = PackageState.INIT;
    protected PublishingState publishState = PublishingState.NOT_PUBLISHED;
    
    protected String publishStatus;
    protected int publishStatusCode;
    
    /**
     * TransferPackageChain reads this id when it builds its list.
     */
    protected String id;
    
    protected String displayName;
    protected String description;
    
    /**
     * Long.MIN_VALUE marks a size that has not been set yet, so a real size of 0 can be told apart
     * from an unset one.
     */
    protected long packageSize      = Long.MIN_VALUE;
    protected long uncompressedSize = Long.MIN_VALUE;
    
    protected Date createDate;
    protected Date publishedDate;
    
    protected String descriptorName;
    protected String descriptorHash;
    /**
     * Defaults to 0, unlike the long sizes, which use a sentinel.
     */
    protected int descriptorSize;
    
    protected String dataKey;
    
    protected String publishingNodeId;
    
    /**
     * Both pending flags start false and change only through their setters.
     */
    protected boolean pendingDelete = false;
    
    protected String imageRepositoryId; // the id of where this package is published to
    /**
     * Starts at OK until setImageRepoStatus reports otherwise.
     */
    protected ImageRepoStatus imageRepositoryStatus = ImageRepoStatus.OK;
    
    protected boolean pendingPublish = false;
    
    
    public PackageState getState() {
        return state;
    }
    
    public void setState(PackageState state) {
        this.state = state;
    }
    
    public PublishingState getPublishState() {
        return publishState;
    }
    
    public void setPublishState(PublishingState state) {
        this.publishState = state;
    }
    
    public String getId() {
        return this.id;
    }
    
    public long getPackageSize() {
        return this.packageSize;
    }
    
    public void setPackageSize(long value) {
        this.packageSize = value;
    }
    
    public Date getCreateDate() {
        return createDate;
    }
    
    public void setCreateDate(Date value) {
        this.createDate = value;
    }
    
    public Date getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(Date publishedDate) {
        this.publishedDate = publishedDate;
    }

    public String getDescriptorName() {
        return descriptorName;
    }
    
    public void setDescriptorName(String value) {
        this.descriptorName = value;
    }
    
    public String getDescriptorHash() {
        return descriptorHash;
    }
    
    public void setDescriptorHash(String value) {
        this.descriptorHash = value;
    }
    
    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getPublishStatus() {
        return publishStatus;
    }
    
    public void setPublishStatus(String value) {
        this.publishStatus = value;
    }
    
    public int getDescriptorSize() {
        return descriptorSize;
    }
    
    public void setDescriptorSize(int descriptorSize) {
        this.descriptorSize = descriptorSize;
    }
    
    public long getUncompressedSize() {
        return uncompressedSize;
    }
    
    public void setUncompressedSize(long value) {
        this.uncompressedSize = value;
    }
    
    public String getPublishingNodeId() {
        return publishingNodeId;
    }
    
    public void setPublishingNodeId(String id) {
        this.publishingNodeId = id;
    }
    
    public String getDisplayName() {
        return this.displayName;
    }
    
    public void setDisplayName(String value) {
        this.displayName = value;
    }
    
    public String getDescription() {
        return this.description;
    }
    
    public void setDescription(String value) {
        this.description = value;
    }
    
    /**
     * Uses a get prefix rather than is, unlike isPendingPublish.
     */
    public boolean getPendingDelete() {
    	return pendingDelete;
    }
    
    public void setPendingDelete(boolean set) {
    	pendingDelete = set;
    }
    
    /**
     * For example, ERROR gives true, while INIT, PUBLISHING and PUBLISHED all give false.
     */
    public boolean getIsPackageStateUnusable() {
    	return (state == PackageState.INVALID || 
    			state == PackageState.CANCELLED || 
    			state == PackageState.ERROR ||
    			state == PackageState.DELETED);
    }
    
    /**
     * Reads only the lifecycle state; publishState is not checked.
     */
    public boolean getIsPackageStatePublished() {
    	return state == PackageState.PUBLISHED;
    }
    
    public String getImageRepositoryId() {
    	return imageRepositoryId;
    }
    
    public void setImageRepositoryId(String id) {
    	imageRepositoryId = id;
    }
    
    public boolean isPendingPublish() {
    	return pendingPublish;
    }
    
    public void setPendingPublish(boolean status) {
    	pendingPublish = status;
    }
    
    public int getPublishStatusCode() {
        return publishStatusCode;
    }
    
    public void setPublishStatusCode(int status) {
        publishStatusCode = status;
    }
    
    /**
     * get the image repository status
     * @return
     */
    public ImageRepoStatus getImageRepoStatus() {
    	return this.imageRepositoryStatus;
    }
    
    /**
     * set the image repository status
     */
    public void setImageRepoStatus(ImageRepoStatus status) {
    	this.imageRepositoryStatus = status;
    }

}

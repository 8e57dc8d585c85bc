/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.RuntimeData (not to be had here):
 * the runtime data of one state definition on a governance record.
 */
package com.hp.systinet.platform.lifecycle;

import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.sdm.propertytypes.Category;

public abstract class RuntimeData extends LifecycleBase {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Category state;
    private Boolean canStartPromotion = Boolean.FALSE;
    private Boolean canPromote = Boolean.FALSE;
    private Uuid stageDataUuid;
    private Integer stageDataVersion;
    private Integer version;
    private Uuid promotionUuid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Category getState() {
        return state;
    }

    public void setState(Category state) {
        this.state = state;
    }

    public Boolean getCanStartPromotion() {
        return canStartPromotion;
    }

    public void setCanStartPromotion(Boolean canStartPromotion) {
        this.canStartPromotion = canStartPromotion;
    }

    public Boolean getCanPromote() {
        return canPromote;
    }

    public void setCanPromote(Boolean canPromote) {
        this.canPromote = canPromote;
    }

    public Uuid getStageDataUuid() {
        return stageDataUuid;
    }

    public void setStageDataUuid(Uuid stageDataUuid) {
        this.stageDataUuid = stageDataUuid;
    }

    public Integer getStageDataVersion() {
        return stageDataVersion;
    }

    public void setStageDataVersion(Integer stageDataVersion) {
        this.stageDataVersion = stageDataVersion;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Uuid getPromotionUuid() {
        return promotionUuid;
    }

    public void setPromotionUuid(Uuid promotionUuid) {
        this.promotionUuid = promotionUuid;
    }
}

/*
 * Base runtime record tying one governance record to one stage definition: the constructor copies
 * the record's current stage and the definition's base uuid and version. Subclasses fill their own
 * fields through update and build copies through replicate; ValidationRuntimeData320.replicate
 * calls cloneBase for the shared fields. Promotion flags start at FALSE and the promotion uuid at
 * null until set.
 */
package com.hp.systinet.platform.lifecycle.migration.model;

import com.hp.systinet.platform.lifecycle.LifecycleBase;
import com.hp.systinet.platform.lifecycle.process.StateDefinitionData;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.hp.systinet.repository.util.PropertiesUtil;

import java.io.Serializable;

public abstract class RuntimeData320 extends LifecycleBase implements Serializable {

  private Long id;
  private GovernanceRecord320 governanceRecord;
  private Category state;
  private Boolean canStartPromotion = Boolean.FALSE;
  private Boolean canPromote = Boolean.FALSE;
  /**
   * Read and written through getStageDataUuid and setStageDataUuid; together with
   * definitionDataVersion it points at the stage definition this runtime data was built from.
   */
  private Uuid definitionDataUuid;
  private Integer definitionDataVersion;
  private Integer version;
  private Uuid promotionUuid = null;

  public RuntimeData320() {
  }

  /**
   * The record must be non-null, since its state is read straight away.
   */
  public RuntimeData320(GovernanceRecord320 record, StateDefinitionData320 stateDefinitionData) {
    this.governanceRecord = record;
    this.state = record.getState();
    this.definitionDataUuid = stateDefinitionData.getBaseUuid();
    this.definitionDataVersion = stateDefinitionData.getVersion();
  }

  public GovernanceRecord320 getGovernanceRecord() {
    return governanceRecord;
  }

  public void setGovernanceRecord(GovernanceRecord320 governanceRecord) {
    this.governanceRecord = governanceRecord;
  }

  public Category getState() {
    return state;
  }

  public void setState(Category state) {
    this.state = state;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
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

  public void nextStageSelected() {
  }

  public abstract void update(StateDefinitionData320 stateDefinitionData);

  public abstract RuntimeData320 replicate();

  public abstract boolean canReplicate(StateDefinitionData stateData);

  /**
   * Gives the copy a fresh base uuid from PropertiesUtil.newUuid and shares the same record and
   * stage category references; id, version, promotion flags and promotion uuid are left for the
   * caller to set.
   */
  public void cloneBase(RuntimeData320 newRD) {
    newRD.setBaseUuid(PropertiesUtil.newUuid());
    newRD.setGovernanceRecord(this.getGovernanceRecord());
    newRD.setState(this.getState());
    newRD.setStageDataUuid(this.getStageDataUuid());
    newRD.setStageDataVersion(this.getStageDataVersion());
  }

  public Uuid getStageDataUuid() {
    return definitionDataUuid;
  }

  public void setStageDataUuid(Uuid stageDataUuid) {
    this.definitionDataUuid = stageDataUuid;
  }

  public Integer getStageDataVersion() {
    return definitionDataVersion;
  }

  public void setStageDataVersion(Integer stageDataVersion) {
    this.definitionDataVersion = stageDataVersion;
  }

  public Integer getVersion() {
    return version;
  }

  public void setVersion(Integer version) {
    this.version = version;
  }

  public String toString() {
    // Requires a base uuid, because getBaseUuid().toString() is called directly.
    return "RuntimeData: " + getBaseUuid().toString();
  }

  public Uuid getPromotionUuid() {
    return promotionUuid;
  }

  public void setPromotionUuid(Uuid promotionUuid) {
    this.promotionUuid = promotionUuid;
  }
}

/*
 * Runtime state of one validation for one governance record, built from a
 * ValidationDefinitionData320. setupFromArtifact copies the policy uuid and required flag and
 * resets the promotion flags: starting a promotion is allowed, promoting is not. Both the
 * constructor and update go through it. Results are kept as uuids plus a status stored as a
 * ResultCode ordinal, and replicate carries them over to a copy with a new base uuid.
 */
package com.hp.systinet.platform.lifecycle.migration.model;

import com.hp.systinet.platform.lifecycle.process.StateDefinitionData;
import com.hp.systinet.platform.lifecycle.validation.ValidationData;
import com.hp.systinet.repository.sdm.properties.Uuid;

import java.io.Serializable;

import org.systinet.policy.client.model.ResultCode;

public class ValidationRuntimeData320 extends RuntimeData320 implements Serializable, ValidationData {

  private Uuid technicalPolicyUuid;
  private Boolean required;
  private Uuid validationUuid;
  private Uuid transitionValidationUuid;
  private Uuid lastValidationUuid;
  /**
   * Holds a ResultCode ordinal and starts at UNKNOWN's ordinal, so a fresh object reports UNKNOWN
   * from getLastValidationStatusAsEnum.
   */
  private Integer lastValidationStatus = ResultCode.UNKNOWN.ordinal();
  private transient String policyName;
  private transient String policyDescription;

  public ValidationRuntimeData320() {
  }

  public ValidationRuntimeData320(GovernanceRecord320 record, ValidationDefinitionData320 validationDefinitionData) {
    super(record, validationDefinitionData);
    setupFromArtifact(validationDefinitionData);
    // Set after the super constructor, which only links the record's state and the definition's
    // uuid and version.
    setPromotionUuid(record.getPromotionUuid());
  }

  public void update(StateDefinitionData320 stateDefinitionData) {
    // The argument must be a ValidationDefinitionData320, or the cast throws ClassCastException.
    setupFromArtifact((ValidationDefinitionData320)stateDefinitionData);
  }

  private void setupFromArtifact(ValidationDefinitionData320 stateDefinitionData){
    technicalPolicyUuid = stateDefinitionData.getTechnicalPolicyUuid();
    required = stateDefinitionData.getRequired();
    setCanStartPromotion(Boolean.TRUE);
    setCanPromote(Boolean.FALSE);
  }

  public Uuid getTechnicalPolicyUuid() {
    return technicalPolicyUuid;
  }

  public void setTechnicalPolicyUuid(Uuid technicalPolicyUuid) {
    this.technicalPolicyUuid = technicalPolicyUuid;
  }

  public Boolean getRequired() {
    return required;
  }

  public void setRequired(Boolean required) {
    this.required = required;
  }

  public Uuid getValidationUuid() {
    return validationUuid;
  }

  public void setValidationUuid(Uuid validationUuid) {
    this.validationUuid = validationUuid;
  }

  public Uuid getLastValidationUuid() {
    return lastValidationUuid;
  }

  public void setLastValidationUuid(Uuid lastValidationUuid) {
    this.lastValidationUuid = lastValidationUuid;
  }

  public Integer getLastValidationStatus() {
    return lastValidationStatus;
  }

  public ResultCode getLastValidationStatusAsEnum() {
    if (lastValidationStatus == null) {
      return ResultCode.UNKNOWN;
    }
    // Indexes ResultCode.values() by the stored ordinal, so a value outside 0 to values().length -
    // 1 throws ArrayIndexOutOfBoundsException; null maps to UNKNOWN instead.
    return ResultCode.values()[lastValidationStatus];
  }

  public void setLastValidationStatus(Integer lastValidationStatus) {
    this.lastValidationStatus = lastValidationStatus;
  }

  public Uuid getTransitionValidationUuid() {
    return transitionValidationUuid;
  }

  public void setTransitionValidationUuid(Uuid transitionValidationUuid) {
    this.transitionValidationUuid = transitionValidationUuid;
  }

  public String getPolicyName() {
    return policyName;
  }

  public void setPolicyName(String policyName) {
    this.policyName = policyName;
  }

  public String getPolicyDescription() {
    return policyDescription;
  }

  public void setPolicyDescription(String policyDescription) {
    this.policyDescription = policyDescription;
  }

  public RuntimeData320 replicate() {
    ValidationRuntimeData320 newVRD = new ValidationRuntimeData320();
    super.cloneBase(newVRD);
    newVRD.setTechnicalPolicyUuid(this.getTechnicalPolicyUuid());
    newVRD.setRequired(this.getRequired());
    // The copy gets the same flags that setupFromArtifact sets, while the last status, last
    // validation uuid and validation uuid are copied from this object.
    newVRD.setCanStartPromotion(Boolean.TRUE);
    newVRD.setCanPromote(Boolean.FALSE);
    newVRD.setLastValidationStatus(this.getLastValidationStatus());
    newVRD.setLastValidationUuid(this.getLastValidationUuid());
    newVRD.setValidationUuid(this.getValidationUuid());

    return newVRD;
  }

  public boolean canReplicate(StateDefinitionData stateData) {
    // Any non-null stage data allows replication; its type and content are not checked.
    return stateData != null;
  }
}

/*
 * Describes a validation on a stage, keyed by a technical policy uuid and carrying a required
 * flag. Two validations count as the same when their policy uuids are equal, which copyToStage
 * uses to avoid duplicates per artifact type. migrate produces a ValidationDefinitionData holding
 * the policy uuid and required flag plus the shared fields.
 */
package com.hp.systinet.platform.lifecycle.migration.model;

import com.hp.systinet.platform.lifecycle.process.GovernanceState;
import com.hp.systinet.platform.lifecycle.process.StateDefinitionData;
import com.hp.systinet.platform.lifecycle.validation.ValidationDefinitionData;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.hp.systinet.repository.structures.ArtifactType;

public class ValidationDefinitionData320 extends StateDefinitionData320 {

  private Uuid technicalPolicyUuid;
  private Boolean required;
  /**
   * policyName and policyDescription are transient, so Java serialization skips them.
   */
  private transient String policyName;
  private transient String policyDescription;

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

  public String getPolicyName() {
    return policyName;
  }

  public void setPolicyName(String policyName) {
    this.policyName = policyName;
  }

  /**
   * Copies the policy name, required flag and policy uuid field by field, then cloneBase adds the
   * artifact types, primary-root flag and stage.
   */
  public Object clone() throws CloneNotSupportedException {
    ValidationDefinitionData320 cloneData = new ValidationDefinitionData320();
    cloneData.setPolicyName(this.getPolicyName());
    cloneData.setRequired(getRequired());
    cloneData.setTechnicalPolicyUuid(getTechnicalPolicyUuid());
    cloneBase(cloneData);

    return cloneData;
  }

  public String getPolicyDescription() {
    return policyDescription;
  }

  public void setPolicyDescription(String policyDescription) {
    this.policyDescription = policyDescription;
  }

  protected Boolean isSame(StateDefinitionData320 stateDefinitionData) {
    // The receiver's policy uuid must be set, because equals is called on it.
    return (stateDefinitionData instanceof ValidationDefinitionData320 && getTechnicalPolicyUuid().equals(((ValidationDefinitionData320)stateDefinitionData).getTechnicalPolicyUuid()));
  }

  protected boolean canCopyToProcess(Category destinationStage, ArtifactType destinationArtifactType) {
    return true;
  }

  public StateDefinitionData migrate(GovernanceState newStage, boolean newBaseUuid) {
    ValidationDefinitionData validationDefinitionData = new ValidationDefinitionData();
    validationDefinitionData.setTechnicalPolicyUuid(getTechnicalPolicyUuid());
    validationDefinitionData.setRequired(getRequired());
    migrate(validationDefinitionData, newStage, newBaseUuid);

    return validationDefinitionData;
  }
}

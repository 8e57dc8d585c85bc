/*
 * Holds a manual task attached to a stage and turns it into a ManualTaskStateData through migrate.
 * Two tasks count as the same when their names match, which lets copyToStage in the base class
 * skip stages that already carry the task for an artifact type.
 */
package com.hp.systinet.platform.lifecycle.migration.model;

import com.hp.systinet.platform.lifecycle.manualtask.ManualTaskStateData;
import com.hp.systinet.platform.lifecycle.process.GovernanceState;
import com.hp.systinet.platform.lifecycle.process.StateDefinitionData;
import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.hp.systinet.repository.structures.ArtifactType;

public class ManualTaskStateData320 extends StateDefinitionData320 {

  private String name;
  private String description;
  /**
   * Defaults to FALSE until setTracked is called; getTracked and isTracked both return this value.
   */
  private Boolean tracked = Boolean.FALSE;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Boolean getTracked() {
    return tracked;
  }

  public Boolean isTracked() {
    return tracked;
  }

  public void setTracked(Boolean tracked) {
    this.tracked = tracked;
  }

  /**
   * Builds a new instance field by field instead of using Object.clone, then cloneBase copies the
   * artifact types into a fresh set, along with the primary-root flag and the stage.
   */
  public Object clone() throws CloneNotSupportedException {
    ManualTaskStateData320 cloneData = new ManualTaskStateData320();
    cloneData.setDescription(getDescription());
    cloneData.setName(getName());
    cloneData.setTracked(getTracked());
    cloneBase (cloneData);

    return cloneData;
  }

  protected Boolean isSame(StateDefinitionData320 stateDefinitionData) {
    // Matches on name, so the receiver's name must be set; an entry of another subtype is never
    // the same.
    return (stateDefinitionData instanceof ManualTaskStateData320 && getName().equals(((ManualTaskStateData320)stateDefinitionData).getName()));
  }

  protected boolean canCopyToProcess(Category destinationStage, ArtifactType destinationArtifactType) {
    return true;
  }

  public StateDefinitionData migrate(GovernanceState newStage, boolean newBaseUuid) {
    ManualTaskStateData manualTaskStateData = new ManualTaskStateData();
    manualTaskStateData.setName(getName());
    manualTaskStateData.setDescription(getDescription());
    migrate(manualTaskStateData, newStage, newBaseUuid);

    return manualTaskStateData;
  }
}

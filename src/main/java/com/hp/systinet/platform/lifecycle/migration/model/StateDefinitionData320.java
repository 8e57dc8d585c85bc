/*
 * Common base for definitions attached to a stage of a governance process, such as validations and
 * manual tasks. copyToStage asks the subclass through canCopyToProcess whether copying is allowed.
 * It then uses isSame to look for an equal entry already covering the target artifact type, and
 * only when none exists does copyToProcess add a clone bound to that stage and type. migrate
 * builds the newer StateDefinitionData form, with the protected overload copying the shared
 * fields.
 */
package com.hp.systinet.platform.lifecycle.migration.model;

import com.hp.systinet.platform.lifecycle.LifecycleBase;
import com.hp.systinet.platform.lifecycle.process.GovernanceState;
import com.hp.systinet.platform.lifecycle.process.StateDefinitionData;
import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.hp.systinet.repository.structures.ArtifactType;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class StateDefinitionData320 extends LifecycleBase implements Cloneable {

  private static final Log logger = LogFactory.getLog(StateDefinitionData320.class);

  private Long id;
  private GovernanceState320 state;
  private Set<ArtifactType> artifactTypes = new HashSet<ArtifactType>();
  private Integer version;
  private Boolean onlyForPrimaryRoot = Boolean.FALSE;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public GovernanceState320 getState() {
    return state;
  }

  public void setState(GovernanceState320 state) {
    this.state = state;
  }

  public Set<ArtifactType> getArtifactTypes() {
    return artifactTypes;
  }

  public void setArtifactTypes(Set<ArtifactType> artifactTypes) {
    this.artifactTypes = artifactTypes;
  }

  public Integer getVersion() {
    return version;
  }

  public void setVersion(Integer version) {
    this.version = version;
  }

  public Boolean getOnlyForPrimaryRoot() {
    return onlyForPrimaryRoot;
  }

  public void setOnlyForPrimaryRoot(Boolean onlyForPrimaryRoot) {
    this.onlyForPrimaryRoot = onlyForPrimaryRoot;
  }

  protected void cloneBase(StateDefinitionData320 cloneData) {
    // Copies into a new set so that copyToProcess can clear and refill the clone's types without
    // touching this object's set.
    cloneData.setArtifactTypes(new HashSet<ArtifactType>(getArtifactTypes()));
    cloneData.setOnlyForPrimaryRoot(this.getOnlyForPrimaryRoot());
    cloneData.setState(getState());
  }

  public abstract Object clone() throws CloneNotSupportedException;

  public void copyToStage(Category destinationStage, ArtifactType destinationArtifactType) {
    if (canCopyToProcess(destinationStage, destinationArtifactType)) {
      boolean isThereSame = false;

      // The short-circuit OR stops calling isSame once a match is found; isSame runs on the
      // existing entry with this object as argument. Example: an equal entry covering type A
      // blocks a copy for A, but a copy for B still goes ahead.
      for (StateDefinitionData320 stateDefinitionData : this.getState().getProcess().getState(destinationStage).getStateData()) {
        isThereSame = isThereSame || (stateDefinitionData.isSame(this) && stateDefinitionData.getArtifactTypes().contains(destinationArtifactType));
      }

      if (!isThereSame) {
        copyToProcess(destinationStage, destinationArtifactType);
      }
    }
  }

  protected void copyToProcess(Category destinationStage, ArtifactType destinationArtifactType) {
    try {

      StateDefinitionData320 clone = (StateDefinitionData320) this.clone();
      // The clone keeps exactly one artifact type, the destination one, and is re-pointed at the
      // destination stage before being added.
      clone.getArtifactTypes().clear();
      clone.getArtifactTypes().add(destinationArtifactType);
      clone.setState(this.getState().getProcess().getState(destinationStage));
      this.getState().getProcess().getState(destinationStage).getStateData().add(clone);

    } catch (CloneNotSupportedException e) {
      // A failed clone is only logged, so copyToStage then returns without adding anything.
      logger.warn("Cannot clone stage definition data.", e);
    }
  }

  protected abstract Boolean isSame(StateDefinitionData320 stateDefinitionData);

  abstract protected boolean canCopyToProcess(Category destinationStage, ArtifactType destinationArtifactType);

  public abstract StateDefinitionData migrate(GovernanceState newStage, boolean newBaseUuid);

  protected void migrate(StateDefinitionData newStateData, GovernanceState newStage, boolean newBaseUuid) {
    newStateData.setOnlyForPrimaryRoot(getOnlyForPrimaryRoot());
    newStateData.setVersion(getVersion());
    newStateData.setState(newStage);
    // A fresh set keeps later edits to the new object's types apart from this object's set.
    newStateData.setArtifactTypes(new HashSet<ArtifactType>());
    newStateData.getArtifactTypes().addAll(getArtifactTypes());

    // When newBaseUuid is true, the new object keeps whatever base uuid it was created with.
    if (!newBaseUuid) {
      newStateData.setBaseUuid(this.getBaseUuid());
    }

  }
}

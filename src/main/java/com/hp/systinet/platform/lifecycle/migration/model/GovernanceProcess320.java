package com.hp.systinet.platform.lifecycle.migration.model;

import com.hp.systinet.platform.lifecycle.LifecycleBase;
import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.hp.systinet.repository.structures.ArtifactType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Governance process definition - collection of governance states.
 */
public class GovernanceProcess320 extends LifecycleBase {

    /**
     * Transient: Java serialization does not write the id, so a deserialized copy comes back with
     * a null id.
     */
    private transient Long id;

    /**
     * Version of the process definition, null until set.
     */
    private Integer version;

    /**
     * Governance process name
     */
    private String name;
    /**
     * Governance process description
     */
    private String description;
    /**
     * Primary artifact types
     */
    private Set<ArtifactType> primaryArtifactTypes = new HashSet<ArtifactType>();
    /**
     * Artifact types on which the process applies
     */
    private Set<ArtifactType> applicableTo = new HashSet<ArtifactType>();
    /**
     * All states of the process
     */
    private List<GovernanceState320> states = new ArrayList<GovernanceState320>();
    
    /**
     * The deprecated, available and defaultProcess flags all start FALSE. They become null only if
     * a setter is passed null.
     */
    private Boolean deprecated = Boolean.FALSE;
    /*
     * available flag - process is available
     */
    private Boolean available = Boolean.FALSE;
    /**
     * who is process administrator - user name
     */
    private String governanceProcessAdministrator;
    /**
     * flag if the process is marked as "Default"
     */
    private Boolean defaultProcess = Boolean.FALSE;

    /**
     * Requirement categories start as empty sets, never null.
     */
    private Set<Category> positiveRequirements = new HashSet<Category>();
    private Set<Category> negativeRequirements = new HashSet<Category>();

    /**
     * The artifact-type sets start empty. The setters keep the passed set itself, not a copy.
     */
    public Set<ArtifactType> getApplicableTo() {
        return applicableTo;
    }

    public void setApplicableTo(Set<ArtifactType> applicableTo) {
        this.applicableTo = applicableTo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the live list, so changes made through it change the process. setStates keeps the
     * given list reference.
     */
    public List<GovernanceState320> getStates() {
        return states;
    }

    public void setStates(List<GovernanceState320> stages) {
        this.states = stages;
    }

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

    /**
     * Obtains specific state
     *
     * @param stateCat state category
     * @return state if exists, null in other case
     */
    public GovernanceState320 getState(Category stateCat) {
        // Scans the states in list order and returns the first whose category equals stateCat.
        for (GovernanceState320 state : getStates()) {
            if (state.getState().equals(stateCat)) {
                return state;
            }
        }
        return null;
    }

    /**
     * Returns available flag
     *
     * @return if true then process is available for use, otherwise not.
     */
    public Boolean isAvailable() {
        return available;
    }

    /*
     * Getter for available flag. Has same behaviour as {@link
     * #isAvailable()}.
     *
     * @return available flag
     */
    public Boolean getAvailable() {
        // Reads the field directly, exactly like isAvailable().
        return available;
    }

    /**
     * Sets available flag
     *
     * @param available available flag
     */
    public void setAvailable(Boolean available) {
        this.available = available;
    }

    /**
     * Return default process flag
     *
     * @return if set true than process is default for their primary artifact types
     */
    public Boolean isDefaultProcess() {
        return defaultProcess;
    }

    /**
     * Getter for defaultProcess flag. Has same behaviour as {@link
     * #isDefaultProcess()}.
     *
     * @return default process flag
     */
    public Boolean getDefaultProcess() {
        // Delegates to isDefaultProcess(), so an override of that method changes this getter too.
        // getAvailable() and getDeprecated() read their fields directly.
        return isDefaultProcess();
    }

    /**
     * Sets default process flag
     *
     * @param defaultProcess default process flag
     * @see #isDefaultProcess
     */
    public void setDefaultProcess(Boolean defaultProcess) {
        this.defaultProcess = defaultProcess;
    }

    /**
     * Deprecated flag, FALSE unless set.
     */
    public Boolean isDeprecated() {
        return deprecated;
    }

    /**
     * Getter for deprecated flag. Has same behaviour as {@link
     * #isDeprecated()}.
     *
     * @return deprecated flag
     */
    public Boolean getDeprecated() {
        return deprecated;
    }

    /**
     * Sets deprecated flag
     *
     * @param deprecated deprecated flag
     * @see #isDeprecated
     */
    public void setDeprecated(Boolean deprecated) {
        this.deprecated = deprecated;
    }

    /**
     * Returns governance process administrator
     *
     * @return governance process administrator
     */
    public String getGovernanceProcessAdministrator() {
        return governanceProcessAdministrator;
    }

    public void setGovernanceProcessAdministrator(String administrator) {
        this.governanceProcessAdministrator = administrator;
    }

    public Set<ArtifactType> getPrimaryArtifactTypes() {
        return primaryArtifactTypes;
    }

    public void setPrimaryArtifactTypes(Set<ArtifactType> primaryArtifactTypes) {
        this.primaryArtifactTypes = primaryArtifactTypes;
    }

    /**
     * Returns Process definition version
     *
     * @return Process definition version
     */
    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Set<Category> getPositiveRequirements() {
        return positiveRequirements;
    }

    public void setPositiveRequirements(Set<Category> positiveRequirements) {
        this.positiveRequirements = positiveRequirements;
    }

    public Set<Category> getNegativeRequirements() {
        return negativeRequirements;
    }

    public void setNegativeRequirements(Set<Category> negativeRequirements) {
        this.negativeRequirements = negativeRequirements;
    }
}

/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.GovernanceProcess (not to be had
 * here): a governance process of the current lifecycle model.
 */
package com.hp.systinet.platform.lifecycle;

import com.hp.systinet.platform.lifecycle.process.GovernanceState;
import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.hp.systinet.repository.structures.ArtifactType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GovernanceProcess extends LifecycleBase {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Integer version;
    private String name;
    private String description;
    private Set<ArtifactType> applicableTo = new HashSet<ArtifactType>();
    private List<GovernanceState> states = new ArrayList<GovernanceState>();
    private ArtifactType primaryArtifactType;
    private boolean defaultProcess;
    private Boolean available = Boolean.FALSE;
    private Boolean deprecated = Boolean.FALSE;
    private String governanceProcessAdministrator;
    private Set<Category> positiveRequirements = new HashSet<Category>();
    private Set<Category> negativeRequirements = new HashSet<Category>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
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

    public Set<ArtifactType> getApplicableTo() {
        return applicableTo;
    }

    public void setApplicableTo(Set<ArtifactType> applicableTo) {
        this.applicableTo = applicableTo;
    }

    public List<GovernanceState> getStates() {
        return states;
    }

    public void setStates(List<GovernanceState> states) {
        this.states = states;
    }

    public ArtifactType getPrimaryArtifactType() {
        return primaryArtifactType;
    }

    public void setPrimaryArtifactType(ArtifactType primaryArtifactType) {
        this.primaryArtifactType = primaryArtifactType;
    }

    public boolean isDefaultProcess() {
        return defaultProcess;
    }

    public void setDefaultProcess(boolean defaultProcess) {
        this.defaultProcess = defaultProcess;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Boolean getDeprecated() {
        return deprecated;
    }

    public void setDeprecated(Boolean deprecated) {
        this.deprecated = deprecated;
    }

    public String getGovernanceProcessAdministrator() {
        return governanceProcessAdministrator;
    }

    public void setGovernanceProcessAdministrator(String governanceProcessAdministrator) {
        this.governanceProcessAdministrator = governanceProcessAdministrator;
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

/*
 * Extends the governance history record with a single stage category, held in state.
 */
package com.hp.systinet.platform.lifecycle.migration.model;

import com.hp.systinet.repository.sdm.propertytypes.Category;

public class NextStateHistoryRecord320 extends GovernanceHistoryRecord320 {

  private Category state;

  public Category getState() {
    return state;
  }

  public void setState(Category state) {
    this.state = state;
  }
}

/*
 * Concrete, memberless subclass that makes the abstract history record instantiable.
 */
package com.hp.systinet.platform.lifecycle.migration.model;

public class GovernanceProcessHistoryRecord320 extends GovernanceHistoryRecord320 {
}

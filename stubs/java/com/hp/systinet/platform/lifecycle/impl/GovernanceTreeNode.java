/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.impl.GovernanceTreeNode (not to be
 * had here): a node of the governance tree. Nothing here calls its members.
 */
package com.hp.systinet.platform.lifecycle.impl;

public interface GovernanceTreeNode {
}

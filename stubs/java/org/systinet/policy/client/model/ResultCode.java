/*
 * Stand-in for the platform's org.systinet.policy.client.model.ResultCode (not to be had here): the
 * result of a policy validation.
 */
package org.systinet.policy.client.model;

public enum ResultCode {
    PASSED,
    FAILED,
    ERROR,
    UNKNOWN
}

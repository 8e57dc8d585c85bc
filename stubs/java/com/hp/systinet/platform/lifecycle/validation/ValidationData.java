/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.validation.ValidationData (not to be
 * had here): the type of validation runtime data. Nothing here calls its members.
 */
package com.hp.systinet.platform.lifecycle.validation;

public interface ValidationData {
}

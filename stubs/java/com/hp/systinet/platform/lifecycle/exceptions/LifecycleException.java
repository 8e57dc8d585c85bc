/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.exceptions.LifecycleException (not
 * to be had here): an unchecked exception with a localized message.
 */
package com.hp.systinet.platform.lifecycle.exceptions;

import org.hp.systinet.localization.L10n;

public class LifecycleException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public LifecycleException(L10n message) {
        super(message.getString());
    }

    public LifecycleException(L10n message, Throwable cause) {
        super(message.getString(), cause);
    }
}

/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.l10n.L10nLifecycle (not to be had here): messages of
 * its own bundle.
 */
package com.hp.systinet.platform.lifecycle.l10n;

import java.util.Locale;
import java.util.ResourceBundle;

import org.hp.systinet.localization.L10n;

public class L10nLifecycle extends L10n {

    private static final long serialVersionUID = 1L;

    private static final String BUNDLE_NAME = L10nLifecycle.class.getPackage().getName() + ".lifecyclemessages";

    public L10nLifecycle(String key) {
        super(key);
    }

    public L10nLifecycle(String key, Object[] arguments) {
        super(key, arguments);
    }

    protected ResourceBundle getBundle(Locale locale) {
        return ResourceBundle.getBundle(BUNDLE_NAME, locale);
    }
}

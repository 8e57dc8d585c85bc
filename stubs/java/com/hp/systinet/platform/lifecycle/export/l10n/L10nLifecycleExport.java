/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.export.l10n.L10nLifecycleExport (not to be had here): messages of
 * its own bundle.
 */
package com.hp.systinet.platform.lifecycle.export.l10n;

import java.util.Locale;
import java.util.ResourceBundle;

import org.hp.systinet.localization.L10n;

public class L10nLifecycleExport extends L10n {

    private static final long serialVersionUID = 1L;

    private static final String BUNDLE_NAME = L10nLifecycleExport.class.getPackage().getName() + ".lifecycleexportmessages";

    public L10nLifecycleExport(String key) {
        super(key);
    }

    public L10nLifecycleExport(String key, Object[] arguments) {
        super(key, arguments);
    }

    protected ResourceBundle getBundle(Locale locale) {
        return ResourceBundle.getBundle(BUNDLE_NAME, locale);
    }
}

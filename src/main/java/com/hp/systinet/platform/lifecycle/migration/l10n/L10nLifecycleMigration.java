/*
 * Supplies the resource bundle for lifecycle migration messages, so keys and arguments given to
 * the constructors are looked up in the lifecyclemigrationmessages bundle of this package for the
 * requested locale.
 */
package com.hp.systinet.platform.lifecycle.migration.l10n;

import java.util.Locale;
import java.util.ResourceBundle;

import org.hp.systinet.localization.L10n;

/**
 * Localized lifecycle migration specific messages.
 */
public class L10nLifecycleMigration extends L10n {

	private static final long serialVersionUID = 2908741826830973127L;

	private static final String BUNDLE_NAME = L10nLifecycleMigration.class.getPackage().getName()
	+ ".lifecyclemigrationmessages"; //$NON-NLS-1$


	public L10nLifecycleMigration(String key) {
		super(key);
	}

	public L10nLifecycleMigration(String key, Object[] arguments) {
		super(key, arguments);
	}

	protected ResourceBundle getBundle(Locale locale) {
		return ResourceBundle.getBundle(BUNDLE_NAME, locale);
	}

}

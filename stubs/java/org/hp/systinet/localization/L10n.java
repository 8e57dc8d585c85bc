/*
 * Stand-in for the platform's org.hp.systinet.localization.L10n (not to be had here): a message key
 * with its arguments, formatted from the subclass's bundle.
 */
package org.hp.systinet.localization;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public abstract class L10n implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String key;
    private final List<Object> arguments = new ArrayList<Object>();

    public L10n(String key) {
        this.key = key;
    }

    public L10n(String key, Object[] arguments) {
        this.key = key;
        this.arguments.addAll(Arrays.asList(arguments));
    }

    /** Appends an argument of the message. */
    public L10n arg(Object argument) {
        arguments.add(argument);
        return this;
    }

    public String getString() {
        return MessageFormat.format(getBundle(Locale.getDefault()).getString(key), arguments.toArray());
    }

    @Override
    public String toString() {
        return getString();
    }

    protected abstract ResourceBundle getBundle(Locale locale);
}

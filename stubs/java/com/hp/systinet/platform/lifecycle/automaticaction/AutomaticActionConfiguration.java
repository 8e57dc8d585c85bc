/*
 * Stand-in for the platform's
 * com.hp.systinet.platform.lifecycle.automaticaction.AutomaticActionConfiguration (not to be had
 * here): the settings of an automatic action, name to value.
 */
package com.hp.systinet.platform.lifecycle.automaticaction;

import com.hp.systinet.platform.lifecycle.LifecycleBase;

import java.util.HashMap;
import java.util.Map;

public class AutomaticActionConfiguration extends LifecycleBase {

    private static final long serialVersionUID = 1L;

    private Map<String, String> settings = new HashMap<String, String>();

    public AutomaticActionConfiguration() {
    }

    /** A copy with the same settings and a base uuid of its own. */
    public AutomaticActionConfiguration(AutomaticActionConfiguration configuration) {
        settings.putAll(configuration.getSettings());
    }

    public Map<String, String> getSettings() {
        return settings;
    }

    public void setSettings(Map<String, String> settings) {
        this.settings = settings;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AutomaticActionConfiguration && settings.equals(((AutomaticActionConfiguration) obj).settings);
    }

    @Override
    public int hashCode() {
        return settings.hashCode();
    }
}

/*
 * Stand-in for the platform's
 * com.hp.systinet.platform.lifecycle.export.handler.EnumToStringAbstractHandler (not to be had here):
 * a Castor field handler that writes an enum as its name and reads it back.
 */
package com.hp.systinet.platform.lifecycle.export.handler;

import org.exolab.castor.mapping.GeneralizedFieldHandler;

public abstract class EnumToStringAbstractHandler<E extends Enum<E>> extends GeneralizedFieldHandler {

    @Override
    public Object convertUponGet(Object value) {
        return value == null ? null : ((Enum<?>) value).name();
    }

    @Override
    public Object convertUponSet(Object value) {
        return value == null ? null : Enum.valueOf(getFieldType(), (String) value);
    }

    @Override
    public abstract Class<E> getFieldType();
}

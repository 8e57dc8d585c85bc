/*
 * Stand-in for the platform's com.hp.systinet.spring.BeanFactoryHelper (not to be had here): loads,
 * once, the Spring XML context named by the system property bean.factory.reference.definition.file
 * and hands out its beans.
 */
package com.hp.systinet.spring;

import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class BeanFactoryHelper {

    public static final String DEFINITION_FILE_PROPERTY = "bean.factory.reference.definition.file";

    private static ClassPathXmlApplicationContext context;

    public static synchronized void use() {
        if (context == null) {
            context = new ClassPathXmlApplicationContext(System.getProperty(DEFINITION_FILE_PROPERTY));
        }
    }

    public static Object getBean(String name) {
        return context.getBean(name);
    }

    public static Object getBean(Class<?> type) {
        return context.getBean(type);
    }

    public static <T> Map<String, T> getBeansOfType(Class<T> type) {
        return context.getBeansOfType(type);
    }
}

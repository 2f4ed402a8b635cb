// Stand-in for the absent framework: functions offered to process expressions (emptiness tests, object cloning).
package com.lorvemex.core.el;

import com.lorvemex.core.entities.IEntityKey;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CoreApplicationProcessFunctionMapper {
    public CoreApplicationProcessFunctionMapper() { }

    /** Null, an empty string, collection, map or array, or a key without any component value. */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        } else if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        } else if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        } else if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        } else if (o.getClass().isArray()) {
            return Array.getLength(o) == 0;
        } else if (o instanceof IEntityKey) {
            String[][] components = ((IEntityKey) o).getComponents();
            if (components != null) {
                for (String[] component : components) {
                    String value = component.length > 1 ? component[1] : null;
                    if (value != null && !value.isEmpty() && !"null".equals(value)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public static boolean notEmpty(Object o) { return !isEmpty(o); }

    /** A new instance of the object's class with every field copied, except the named ones. */
    public static Object cloneObject(Object o, List<String> excludedProperties) {
        if (o == null) {
            return null;
        }
        try {
            Constructor<?> constructor = o.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)
                        || (excludedProperties != null && excludedProperties.contains(field.getName()))) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(copy, field.get(o));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to clone " + o.getClass().getName(), e);
        }
    }
}

// Stand-in for the absent framework: the functions offered to process expressions.
package com.lorvemex.core.el;

import com.lorvemex.core.entities.IEntityKey;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CoreApplicationProcessFunctionMapper {
    public CoreApplicationProcessFunctionMapper() { }

    /** True for null, an empty or blank string, an empty collection, map or array, and a key without component values. */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof String) {
            return ((String) o).trim().isEmpty();
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        if (o.getClass().isArray()) {
            return Array.getLength(o) == 0;
        }
        if (o instanceof IEntityKey) {
            String[][] components = ((IEntityKey) o).getComponents();
            if (components != null) {
                for (String[] component : components) {
                    if (component.length > 1 && component[1] != null && !component[1].isEmpty()) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public static boolean notEmpty(Object o) { return !isEmpty(o); }

    /**
     * A new instance of the object's class (made with its no-argument constructor) with a shallow copy
     * of every instance field, the excluded field names keeping the new instance's values.
     */
    public static Object cloneObject(Object o, List<String> excludedProperties) {
        if (o == null) {
            return null;
        }
        try {
            java.lang.reflect.Constructor<?> constructor = o.getClass().getDeclaredConstructor();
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
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalArgumentException("Cannot clone " + o.getClass().getName() + ": " + e, e);
        }
    }
}

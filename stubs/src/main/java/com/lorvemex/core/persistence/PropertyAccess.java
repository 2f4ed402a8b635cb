// Stand-in for the absent framework: reads and writes entity properties by path ("a.b"), converting values.
package com.lorvemex.core.persistence;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import com.lorvemex.core.factories.EntityRegistry;

/** Getters getX/isX and setters setX (else the field); a missing middle object is made on the way. */
public final class PropertyAccess {
    private PropertyAccess() { }

    public static Object get(Object bean, String path) throws ReflectiveOperationException {
        Object value = bean;
        for (String name : path.split("\\.")) {
            if (value == null) {
                return null;
            }
            Method getter;
            try {
                getter = getter(value.getClass(), name);
            } catch (NoSuchMethodException e) {
                if (value == bean && ofRelatedClass(value.getClass(), name)) {
                    return null;
                }
                throw e;
            }
            value = getter.invoke(value);
        }
        return value;
    }

    /**
     * True when a registered class sharing the type or one of its superclasses has the property: a column
     * of a table that several subclasses share.
     */
    private static boolean ofRelatedClass(Class<?> type, String name) {
        for (Class<?> base = type; base != null && base != Object.class; base = base.getSuperclass()) {
            for (Class<?> c : EntityRegistry.getInstance().getBoundClasses()) {
                try {
                    if (base.isAssignableFrom(c) && getter(c, name) != null) {
                        return true;
                    }
                } catch (NoSuchMethodException other) {
                    // not this one
                }
            }
        }
        return false;
    }

    public static void set(Object bean, String path, Object value) throws ReflectiveOperationException {
        String[] names = path.split("\\.");
        Object target = bean;
        for (int i = 0; i < names.length - 1; i++) {
            Method getter = getter(target.getClass(), names[i]);
            Object next = getter.invoke(target);
            if (next == null) {
                next = instantiate(getter.getReturnType());
                setOne(target, names[i], next);
            }
            target = next;
        }
        setOne(target, names[names.length - 1], value);
    }

    private static void setOne(Object target, String name, Object value) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(setter) && m.getParameterCount() == 1) {
                Object converted = convert(value, m.getParameterTypes()[0]);
                if (converted != null || !m.getParameterTypes()[0].isPrimitive()) {
                    try {
                        m.invoke(target, converted);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof RuntimeException) {
                            throw (RuntimeException) e.getCause();
                        }
                        throw e;
                    }
                }
                return;
            }
        }
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                Object converted = convert(value, field.getType());
                if (converted != null || !field.getType().isPrimitive()) {
                    field.set(target, converted);
                }
                return;
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + setter);
    }

    private static Method getter(Class<?> type, String name) throws NoSuchMethodException {
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String prefix : new String[] { "get", "is" }) {
            try {
                return type.getMethod(prefix + cap);
            } catch (NoSuchMethodException e) {
                // try the next form
            }
        }
        throw new NoSuchMethodException(type.getName() + ".get" + cap);
    }

    /** A new object of the type, or of the first registered XML-bound class that implements it. */
    private static Object instantiate(Class<?> type) throws ReflectiveOperationException {
        Class<?> concrete = type;
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
            concrete = null;
            for (Class<?> c : EntityRegistry.getInstance().getBoundClasses()) {
                if (type.isAssignableFrom(c) && !c.isInterface() && !Modifier.isAbstract(c.getModifiers())) {
                    concrete = c;
                    break;
                }
            }
            if (concrete == null) {
                throw new InstantiationException("No registered class implements " + type.getName());
            }
        }
        return concrete.getDeclaredConstructor().newInstance();
    }

    /** An object as the bytes of its Java serialised form (a BLOB column of an object property). */
    public static byte[] serialize(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot serialise " + value.getClass().getName() + ": " + e, e);
        }
        return bytes.toByteArray();
    }

    private static Object deserialize(byte[] bytes) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("Cannot read a serialised object: " + e, e);
        }
    }

    /** A value as the type needs it: numbers, booleans, enums (by name or ordinal), dates, text, bytes, QNames ({ns}local). */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (value instanceof byte[] && type != String.class) {
            return deserialize((byte[]) value);
        }
        if (type.isEnum()) {
            return value instanceof Number ? type.getEnumConstants()[((Number) value).intValue()] : Enum.valueOf((Class<Enum>) type, value.toString());
        }
        if (type == boolean.class || type == Boolean.class) {
            return value instanceof Number ? ((Number) value).intValue() != 0 : Boolean.valueOf(value.toString());
        }
        if (type == String.class) {
            return value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8)
                : value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        }
        if (type == byte[].class) {
            return value.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (type == javax.xml.namespace.QName.class) {
            return javax.xml.namespace.QName.valueOf(value.toString());
        }
        if (type == Date.class && value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        Number number = value instanceof Number ? (Number) value : value instanceof Boolean ? (Integer) ((Boolean) value ? 1 : 0)
            : value instanceof Enum ? (Integer) ((Enum<?>) value).ordinal() : new java.math.BigDecimal(value.toString().trim());
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == long.class || type == Long.class) {
            return number.longValue();
        } else if (type == short.class || type == Short.class) {
            return number.shortValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        }
        return value;
    }
}

// Stand-in for the absent framework: the base of entity keys; binds a key's components to XML and compares keys by them.
package com.lorvemex.core.entities;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;

/**
 * Key classes hide their id fields from XML, so each component {name, value} is written here as an
 * element of that name in the key's namespace, and read back through the key's setter of that name
 * (or setPrimaryId where it has none). A component that the key class binds itself is left to it.
 * Keys are equal when they are of one class and have equal components.
 */
@XmlTransient
@XmlAccessorType(XmlAccessType.NONE)
public abstract class BaseEntityKey implements IEntityKey {
    private static final long serialVersionUID = 1L;

    private transient boolean dirty;

    /** The components as XML elements while the key is written or read; null otherwise. */
    @XmlAnyElement
    private List<Element> xmlComponents;

    public BaseEntityKey() { }

    protected void markDirty() { dirty = true; }

    /** True once a setter has changed the key. */
    public boolean isDirty() { return dirty; }

    public abstract String[][] getComponents();

    protected abstract String getPrimaryId();

    protected abstract void setPrimaryId(String primaryId) throws PropertyValidationException;

    public IApplicationProcessDataType getEntityDataType() { return CoreUIDataTypes.ENTITY_KEY_DATA; }

    public String getId() { return getPrimaryId(); }

    public void setId(String id) throws PropertyValidationException { setPrimaryId(id); }

    /**
     * Sets a component through the key's public one-argument setter of that name, converting the
     * text to the setter's type; false when there is no such setter or the text does not convert.
     */
    protected boolean setComponent(String name, String value) throws PropertyValidationException {
        for (Method m : getClass().getMethods()) {
            if (m.getParameterCount() == 1 && m.getName().equalsIgnoreCase("set" + name)) {
                try {
                    m.invoke(this, convert(value, m.getParameterTypes()[0]));
                    return true;
                } catch (NumberFormatException | IllegalAccessException e) {
                    return false;
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
        return false;
    }

    private static Object convert(String value, Class<?> type) {
        if (type == long.class || type == Long.class) {
            return Long.valueOf(value.trim());
        } else if (type == int.class || type == Integer.class) {
            return Integer.valueOf(value.trim());
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(value.trim());
        }
        return value;
    }

    @SuppressWarnings("unused")
    private void beforeMarshal(Marshaller marshaller) throws ParserConfigurationException {
        xmlComponents = new ArrayList<>();
        if (this instanceof BaseEntityComplexKey || getComponents() == null) {
            return;
        }
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        for (String[] component : getComponents()) {
            if (component[1] != null && !boundByKeyClass(component[0])) {
                QName qname = getEntityQName();
                String prefix = qname.getPrefix().isEmpty() ? "" : qname.getPrefix() + ":";
                Element element = doc.createElementNS(qname.getNamespaceURI(), prefix + component[0]);
                element.setTextContent(component[1]);
                xmlComponents.add(element);
            }
        }
    }

    @SuppressWarnings("unused")
    private void afterMarshal(Marshaller marshaller) { xmlComponents = null; }

    @SuppressWarnings("unused")
    private void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
        if (xmlComponents != null) {
            for (Element element : xmlComponents) {
                if (!setComponent(element.getLocalName(), element.getTextContent())) {
                    try {
                        setPrimaryId(element.getTextContent());
                    } catch (NumberFormatException e) {
                        // an unset id written as text such as "null" leaves the key unset
                    }
                }
            }
        }
        xmlComponents = null;
    }

    /** True when the key class binds a field of that name to XML itself. */
    private boolean boundByKeyClass(String name) {
        for (Class<?> c = getClass(); c != BaseEntityKey.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && !f.isAnnotationPresent(XmlTransient.class)) {
                    XmlAccessorType access = c.getAnnotation(XmlAccessorType.class);
                    return f.isAnnotationPresent(XmlElement.class) || f.isAnnotationPresent(XmlAttribute.class)
                        || access != null && access.value() == XmlAccessType.FIELD;
                }
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Arrays.deepEquals(getComponents(), ((IEntityKey) o).getComponents());
    }

    @Override
    public int hashCode() { return Arrays.deepHashCode(getComponents()); }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(getClass().getSimpleName()).append('[');
        String[][] components = getComponents();
        for (int i = 0; components != null && i < components.length; i++) {
            text.append(i == 0 ? "" : ", ").append(components[i][0]).append('=').append(components[i][1]);
        }
        return text.append(']').toString();
    }
}

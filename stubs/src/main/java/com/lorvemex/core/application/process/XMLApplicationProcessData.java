// Stand-in for the absent framework: process data that can be written to XML and read back.
package com.lorvemex.core.application.process;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * In XML each item is an element with the item's name and type and its value typed by xsi:type,
 * so values of any class the XML context knows come back as they went in; a collection is written
 * as its elements and comes back as a list.
 */
@XmlRootElement(name = "processData", namespace = "http://www.lorvemex.com/core")
@XmlType(name = "XMLApplicationProcessData", namespace = "http://www.lorvemex.com/core")
@XmlAccessorType(XmlAccessType.NONE)
public class XMLApplicationProcessData extends ApplicationProcessData implements IXMLApplicationProcessData {
    private static final long serialVersionUID = 1L;

    @XmlElement(name = "item", namespace = "http://www.lorvemex.com/core")
    private List<Item> items;

    public XMLApplicationProcessData() { }

    public void addAll(IApplicationProcessData other) {
        for (IApplicationProcessDataType type : other) {
            try {
                setData(type, other.getData(type));
            } catch (ApplicationProcessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public Integer getIntegerData(String name, int defaultValue) {
        if (!containsNotNullData(name)) {
            return defaultValue;
        }
        try {
            Object value = getData(name);
            return value instanceof Number ? Integer.valueOf(((Number) value).intValue()) : Integer.valueOf(value.toString().trim());
        } catch (NoApplicationDataElementException e) {
            return defaultValue;
        }
    }

    @SuppressWarnings("unused")
    private void beforeMarshal(Marshaller marshaller) {
        items = new ArrayList<>();
        for (IApplicationProcessDataType type : this) {
            Item item = new Item();
            item.name = type.getName();
            item.type = type instanceof ApplicationProcessDataType ? ((ApplicationProcessDataType) type).getTypeClassName() : null;
            Object value = get(type);
            if (value instanceof Collection) {
                item.elements = new ArrayList<>((Collection<?>) value);
            } else {
                item.value = value;
            }
            items.add(item);
        }
    }

    @SuppressWarnings("unused")
    private void afterMarshal(Marshaller marshaller) {
        items = null;
    }

    @SuppressWarnings("unused")
    private void afterUnmarshal(Unmarshaller unmarshaller, Object parent) throws ApplicationProcessException {
        if (items != null) {
            for (Item item : items) {
                Object value = item.elements != null ? item.elements : item.value instanceof XMLGregorianCalendar
                    ? ((XMLGregorianCalendar) item.value).toGregorianCalendar().getTime() : item.value;
                setData(new ApplicationProcessDataType(item.name, item.type), value);
            }
        }
        items = null;
    }

    /** One item of process data in XML. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "ProcessDataItem", namespace = "http://www.lorvemex.com/core")
    public static class Item {
        @XmlAttribute
        String name;
        @XmlAttribute
        String type;
        @XmlElement(namespace = "http://www.lorvemex.com/core")
        Object value;
        @XmlElementWrapper(name = "elements", namespace = "http://www.lorvemex.com/core")
        @XmlElement(name = "element", namespace = "http://www.lorvemex.com/core")
        List<Object> elements;
    }
}

// Stand-in for the absent framework: a list definition of an entity mapping (XML element <list>), the list meta-data.
package com.lorvemex.core.persistence.mapping;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import com.lorvemex.core.servers.IListMetaData;

/**
 * {@code <list name="listAll" columns="a,b"><filter id="A" property="a"/></list>}: the list method
 * name, the filter ids it accepts with the property each filters on, and its default data columns.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ListDefinition implements IListMetaData {
    @XmlAttribute private String name;
    @XmlAttribute private String columns;
    @XmlElement(name = "filter") private List<Filter> filters = new ArrayList<>();

    public String getName() { return name; }

    /** The default data columns (property names); empty when none are given. */
    public List<String> getColumns() {
        List<String> result = new ArrayList<>();
        if (columns != null && !columns.trim().isEmpty()) {
            for (String column : columns.trim().split("\\s*,\\s*")) {
                result.add(column);
            }
        }
        return result;
    }

    /** The property a filter id filters on, or null when the list does not accept that filter. */
    public String getFilterProperty(String filterId) {
        for (Filter filter : filters) {
            if (filter.id.equals(filterId)) {
                return filter.property;
            }
        }
        return null;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    static class Filter {
        @XmlAttribute String id;
        @XmlAttribute String property;
    }
}

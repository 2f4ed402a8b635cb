// Stand-in for the absent framework: an index of an entity mapping (XML element <index>).
package com.lorvemex.core.persistence.mapping;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/** {@code <index name="IDX" columns="ColA,ColB" unique="false"/>}; columns are column names. */
@XmlAccessorType(XmlAccessType.FIELD)
public class Index implements IIndex {
    @XmlAttribute private String name;
    @XmlAttribute private String columns;
    @XmlAttribute private boolean unique;

    public String getIndexName() { return name; }

    public String[] getColumns() { return columns.trim().split("\\s*,\\s*"); }

    public boolean isUnique() { return unique; }
}

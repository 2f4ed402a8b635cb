// Stand-in for the absent framework: one persisted property of an entity mapping (XML element <property>).
package com.lorvemex.core.persistence.mapping;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import com.lorvemex.core.database.dataTypes.DataType;

/**
 * {@code <property name="a.b" column="AB" type="STRING" length="40" key="true" generated="false"
 * nullable="true" objectXML="false"/>}; name is a property path (dotted for nested properties);
 * column defaults to the name; type defaults to STRING, a STRING's length to 255; key columns are
 * NOT NULL, others nullable unless nullable="false"; an objectXML column (name may be left out)
 * holds the entity's XML. Any other column without a name holds no property: servers leave it null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class PropertyMapping implements IPropertyMapping {
    @XmlAttribute private String name;
    @XmlAttribute private String column;
    @XmlAttribute private DataType type;
    @XmlAttribute private Integer length;
    @XmlAttribute private Boolean key;
    @XmlAttribute private Boolean generated;
    @XmlAttribute private Boolean nullable;
    @XmlAttribute private Boolean objectXML;

    public PropertyMapping() { }

    public PropertyMapping(String columnName, DataType type) {
        this.column = columnName;
        this.type = type;
    }

    /** The property path, or the column name for a column of no property (such as XML). */
    public String getPropertyName() { return name != null ? name : column; }

    public String getColumnName() { return column != null ? column : name; }

    public DataType getColumnType() { return type != null ? type : DataType.STRING; }

    /** The declared length; 0 when none is given. */
    public int getLength() { return length != null ? length : 0; }

    public boolean getIsPrimaryKey() { return Boolean.TRUE.equals(key); }

    public boolean getIsGenerated() { return Boolean.TRUE.equals(generated); }

    public boolean getIsNullable() { return !getIsPrimaryKey() && !Boolean.FALSE.equals(nullable); }

    public boolean getIsObjectXML() { return Boolean.TRUE.equals(objectXML); }

    /** A column of the table that holds no property of the entity. */
    public boolean getIsColumnOnly() { return name == null && !getIsObjectXML(); }
}

// Stand-in for the absent framework: an entity mapping, read from XML (root element <mapping>).
package com.lorvemex.core.persistence.mapping;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.namespace.QName;

import com.lorvemex.core.persistence.KeyType;

/**
 * <pre>
 * &lt;mapping entity="changeSet" namespace="http://www.lorvemex.com/core" table="ChangeSets" purge="lastUpdated"&gt;
 *   &lt;property name="changeSetId" column="ChangeSetId" length="40" key="true"/&gt;
 *   &lt;property name="lastUpdated" column="LastUpdated" type="DATE"/&gt;
 *   &lt;index name="ChangeSetBroadcastIndex" columns="ChangeSetId,Status"/&gt;
 *   &lt;list name="listAll"&gt;&lt;filter id="ChangeSetId" property="changeSetId"/&gt;&lt;/list&gt;
 * &lt;/mapping&gt;
 * </pre>
 * namespace defaults to http://www.lorvemex.com/core; purge names the date property purge(Date)
 * compares (default lastUpdated).
 */
@XmlRootElement(name = "mapping")
@XmlAccessorType(XmlAccessType.FIELD)
public class EntityMapping implements IEntityMapping {
    public static final String CORE_NAMESPACE = "http://www.lorvemex.com/core";

    @XmlAttribute private String entity;
    @XmlAttribute private String namespace;
    @XmlAttribute private String table;
    @XmlAttribute private String purge;
    @XmlElement(name = "property") private List<PropertyMapping> properties = new ArrayList<>();
    @XmlElement(name = "index") private List<Index> indexes = new ArrayList<>();
    @XmlElement(name = "list") private List<ListDefinition> lists = new ArrayList<>();

    public String getTableName() { return table; }

    public void setTableName(String tableName) { this.table = tableName; }

    public IPropertyMapping getPropertyMapping(String propertyName) {
        for (PropertyMapping property : properties) {
            if (property.getPropertyName().equals(propertyName)) {
                return property;
            }
        }
        return null;
    }

    public List<IPropertyMapping> getPropertyMappings() { return new ArrayList<>(properties); }

    public List<IIndex> getIndexes() { return new ArrayList<>(indexes); }

    public KeyType getPrimaryKeyType() {
        return properties.stream().anyMatch(p -> p.getIsPrimaryKey() && p.getIsGenerated()) ? KeyType.IDENTITY : null;
    }

    public QName getMappedEntityQName() { return new QName(namespace != null ? namespace : CORE_NAMESPACE, entity); }

    /** The list definition of that method name, or null. */
    public ListDefinition getListDefinition(String methodName) {
        return lists.stream().filter(l -> l.getName().equals(methodName)).findFirst().orElse(null);
    }

    /** The date property purge(Date) compares. */
    public String getPurgeProperty() { return purge != null ? purge : "lastUpdated"; }
}

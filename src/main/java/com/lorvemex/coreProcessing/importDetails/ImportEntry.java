/*
 * Bean for one entity kind in an import: its qualified name, a description, an import flag and an
 * affected count, bound to XML field by field. Identity depends on the name alone. Two entries
 * with the same name but a different flag, description or count are equal and collapse to one in a
 * hash set, and two entries whose names are both null are also equal.
 */
package com.lorvemex.coreProcessing.importDetails;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * One kind of entity in an import, with whether to import it and how many were affected. Entries
 * are equal when their names are, so an import holds each kind once.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImportEntry", namespace = "http://www.lorvemex.com/core")
public class ImportEntry implements IImportEntry
{

    private static final long serialVersionUID = 1L;

    /**
     * Returned by getEntityQName for every instance, whatever the name field holds.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "importEntry", "core");

    private QName name = null;

    private String description = null;

    /**
     * A new entry is not imported and has a count of 0 until these are set.
     */
    private boolean doImport = false;

    private long affectedCount = 0;

    public QName getName()
    {
        return name;
    }

    public void setName(final QName pValue)
    {
        this.name = pValue;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(final String pValue)
    {
        this.description = pValue;
    }

    public boolean getDoImport()
    {
        return doImport;
    }

    public void setDoImport(final boolean pValue)
    {
        this.doImport = pValue;
    }

    public long getAffectedCount()
    {
        return affectedCount;
    }

    public void setAffectedCount(final long pValue)
    {
        this.affectedCount = pValue;
    }

    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

    @Override
    public boolean equals(Object other)
    {
        // Only the name is compared; instanceof also makes a null argument false.
        return other instanceof ImportEntry && Objects.equals(name, ((ImportEntry) other).name);
    }

    @Override
    public int hashCode()
    {
        // The hash is built from the name only, to agree with equals; a null name hashes to 0.
        return Objects.hashCode(name);
    }
}

/*
 * Concrete key for import history records, holding one Long id. It supplies the id as a single
 * named component and converts it to and from the base class's string primary id.
 * setImportHistoryId calls markDirty after storing the value.
 */
package com.lorvemex.coreProcessing.importHistory;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImportHistoryKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "importHistoryKey", namespace = "http://www.lorvemex.com/core")
public class ImportHistoryKey extends BaseEntityKey implements IImportHistoryKey
{

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "importHistoryKey";

    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "importHistoryKey", "core");

    @XmlTransient
    private Long importHistoryId = 0L;

    public ImportHistoryKey()
    {

    }

    /**
     * Accepts null, which ImportHistory.getKey passes when its own id was never set; this
     * constructor does not call markDirty.
     */
    public ImportHistoryKey(final Long pImportHistoryId)
    {
        this.importHistoryId = pImportHistoryId;
    }

    public QName getKeyedEntityQName()
    {
        return ImportHistory.ENTITY_QNAME;
    }

    @Key
    public void setImportHistoryId(final long pImportHistoryId) throws PropertyValidationException
    {
        this.importHistoryId = pImportHistoryId;
        markDirty();
    }

    public long getImportHistoryId()
    {
        return importHistoryId != null ? importHistoryId : 0;
    }

    public String[][] getComponents()
    {

        // Reads the raw field, so the single component value is the decimal id, for example "42",
        // or "null" when the field holds null.
        String[][] components = {
            { PROPERTY_IMPORT_HISTORY_ID, String.valueOf(importHistoryId) }
        };
        return components;
    }

    protected String getPrimaryId()
    {
        return Long.toString(getImportHistoryId());
    }

    protected void setPrimaryId(final String pPrimaryId) throws PropertyValidationException
    {
        // Long.valueOf parses the string, so "42" sets the id to 42, while a non-numeric string
        // throws NumberFormatException before anything is stored.
        setImportHistoryId(Long.valueOf(pPrimaryId));
    }

    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

}

/*
 * Holds the record of one file import (application and transaction identifiers, file name, entity
 * count and free-text import details) as a plain bean that JAXB maps to and from XML. The
 * constants tie the type to a qualified entity name and to a process data type. The kind and
 * qualified-name getters return those constants rather than any field, so they are the same for
 * every instance.
 */
package com.lorvemex.coreProcessing.transaction;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Field access means JAXB reads and writes the private fields directly, bypassing the getters and
 * setters. propOrder fixes the order of the XML child elements and must name each serialized
 * field, so a new field needs a matching entry here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileImportTransaction", namespace = "http://www.lorvemex.com/core", propOrder = { "applicationId", "transactionId", "fileName", "entityCount", "importDetails" })
@XmlRootElement(name = "fileImportTransaction", namespace = "http://www.lorvemex.com/core")
public class FileImportTransaction implements IFileImportTransaction 
{
    /**
     * Serialization UID
     */
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "fileImportTransaction";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.FileImportTransaction";
    // Pairs the data type name with the interface's class name, not this class's, so process data
    // holding this value is described by IFileImportTransaction.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IFileImportTransaction.class.getName());

    private String applicationId;
    private String transactionId;
    
    private String fileName;
    // A primitive int, so an unset count reads as 0 and is written to XML as 0 rather than left
    // out.
    private int entityCount;
    private String importDetails;

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public String getFileName() 
    {
        return this.fileName;
    }

    public void setEntityCount(int entityCount)
    {
        this.entityCount = entityCount;
    }

    public int getEntityCount() 
    {
        return this.entityCount;
    }

    public String getImportDetails()
    {
        return importDetails;
    }

    public void setImportDetails(String importDetails)
    {
        this.importDetails = importDetails;
    }

    public void setApplicationId(String applicationId)
    {
        this.applicationId = applicationId;
    }

    public String getApplicationId()
    {
        return this.applicationId;
    }

    public void setTransactionId(String transactionId)
    {
        this.transactionId = transactionId;
    }

    public String getTransactionId()
    {
        return this.transactionId;
    }
    
    public String getTransactionKind()
    {
        return ENTITY_NAME;
    }

    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }
}

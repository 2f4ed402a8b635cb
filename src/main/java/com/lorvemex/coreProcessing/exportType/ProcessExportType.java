/*
 * Describes an export type that is carried out by calling a process, adding a process id and a
 * list of metadata data types to the inherited export-type fields. Its XML type lists only these
 * two fields in propOrder, and the inherited fields come from ExportType's own mapping. The
 * metadata list is never returned as null. The entity reports its own QName and data type instead
 * of ExportType's.
 */
package com.lorvemex.coreProcessing.exportType;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.WrappedArrayListAdapter;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * Export type that will be implemented by calling a process.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProcessExportType",
         namespace = "http://www.lorvemex.com/core",
         propOrder = {"processId",
                      "processMetaData"})
@XmlRootElement(name = "processExportType", namespace = "http://www.lorvemex.com/core")
public class ProcessExportType extends ExportType implements IProcessExportType {

    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    /** entity name */
    public final static String ENTITY_NAME = "processExportType";

    /** entity qualified name */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /** the name of the data type reference class */
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.ProcessExportType";

    /** the data type reference */
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IProcessExportType.class.getName());

    /** process id maximum length. */
    public static final int MAX_PROCESS_ID_LENGTH = 200;

    /** Process Id */
    private String processId = null;

    /** Process meta data property types. */
    @XmlJavaTypeAdapter(value=WrappedArrayListAdapter.class)
    private List<IApplicationProcessDataType> processMetaData = new ArrayList<IApplicationProcessDataType>();


    /**
     * {@inheritDoc}
     */
    @ValidateString(maxLength = MAX_PROCESS_ID_LENGTH, minLength = 1)
    @Required
    public void setProcessId(String processId) throws PropertyValidationException {
        // The declared rules allow 1 to 200 characters; the body stores the value as given.
        this.processId = processId;
    }

    /**
     * {@inheritDoc}
     */
    public String getProcessId() {
        // An unset id reads as "".
        return this.processId == null ?
                        "" :
                        this.processId;
    }

    /**
     * {@inheritDoc}
     */
    @Required
    public void setProcessMetaData(List<IApplicationProcessDataType> processMetaData) throws PropertyValidationException {
        // Keeps the caller's list itself, so later changes to that list show through this entity;
        // null is accepted and replaced on the next read.
        this.processMetaData = processMetaData;
    }

    /**
     * {@inheritDoc}
     */
    public List<IApplicationProcessDataType> getProcessMetaData() {
        // A null list, from the setter or from unmarshalling, is replaced here with an empty one
        // that is then kept.
        if (this.processMetaData == null) {
            this.processMetaData = new ArrayList<IApplicationProcessDataType>();
        }
        // Returns the stored list rather than a copy, so callers can add entries to it directly.
        return this.processMetaData;
    }

    // Overrides ExportType so that code working from the data type or the QName treats this object
    // as a process export type.
    @Override
    public IApplicationProcessDataType getEntityDataType() {
        return ENTITY_DATA_TYPE;
    }

    @Override
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }

}

package com.lorvemex.coreProcessing.exportType;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.List;

/**
 * Interface for process export type.
 *
 */
public interface IProcessExportType extends IExportType {

    /**
     * Sets the process Id.
     *
     * @param processId the process Id
     */
    public void setProcessId(String processId) throws PropertyValidationException;

    /**
     * Gets the process Id.
     *
     * @return processId
     */
    public String getProcessId();

    /**
     * Sets the process meta data property types.
     *
     * @param processMetaData the process meta data
     */
    public void setProcessMetaData(List<IApplicationProcessDataType> processMetaData) throws PropertyValidationException;

    /**
     * Gets the process meta data property types.
     *
     * @return processMetaData
     */
    public List<IApplicationProcessDataType> getProcessMetaData();

}

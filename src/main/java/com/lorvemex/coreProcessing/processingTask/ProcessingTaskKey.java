/*
 * Key object for a processing task, holding one boxed long id that JAXB leaves out of the XML
 * because the field is transient. setTaskId marks the key dirty through the base class, while the
 * Long constructor assigns directly without doing so. The id is read three ways: getTaskId and
 * getPrimaryId report an unset id as 0 or "0", while getComponents writes the boxed value as is,
 * giving "null" in that case.
 */
package com.lorvemex.coreProcessing.processingTask;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProcessingTaskKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "processingTaskKey", namespace = "http://www.lorvemex.com/core")
public class ProcessingTaskKey extends BaseEntityKey implements IProcessingTaskKey
{
    // Version
    private static final long serialVersionUID = 1;

    // Entity details
    public static final String ENTITY_NAME = "processingTaskKey";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "processingTaskKey", "core");
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.processingNode.ProcessingTaskKey";

    // Attributes
    @XmlTransient
    private Long taskId = null;

    public ProcessingTaskKey()
    {
        super();
    }

    public ProcessingTaskKey(Long taskId)
    {
        this.taskId = taskId;
    }

    /**
     * Names the entity this key points to, ProcessingTask, while getEntityQName names the key type
     * itself.
     */
    public QName getKeyedEntityQName()
    {
        return ProcessingTask.ENTITY_QNAME;
    }

    // Set
    @Required
    @Key
    @Override
    public void setTaskId(long id) throws PropertyValidationException
    {
        this.taskId = id;
        markDirty();
    }

    // Get
    @Override
    public long getTaskId()
    {
        return taskId == null ? 0 : taskId.longValue();
    }

    @Override
    public String[][] getComponents()
    {
        String[][] components =
        {
            { IProcessingTaskKey.PROPERTY_TASK_ID, String.valueOf(taskId) }
        };

        return components;
    }

    protected String getPrimaryId()
    {
        return String.valueOf(getTaskId());
    }

    protected void setPrimaryId(String primaryId) throws PropertyValidationException
    {
        // Parses the string as a decimal long, so "42" sets 42; a non-numeric string throws
        // NumberFormatException, and the setter marks the key dirty.
        this.setTaskId(Long.parseLong(primaryId));
    }

    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

}

/*
 * Represents an update whose payload is a raw byte array. It adds that payload to the common
 * update fields of Update and joins it to the data-message contract through IBinaryUpdate. The
 * bytes live in one field that both getUpdateData/setUpdateData and getData/setData reach, so
 * either pair sees the same array. The field is left out of XML binding, and the byte-stream
 * methods throw UnsupportedOperationException, so the payload moves only through these accessors.
 */
package com.lorvemex.coreProcessing.update;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="BinaryUpdate", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name="binaryUpdate", namespace="http://www.lorvemex.com/core")
public class BinaryUpdate extends Update implements IBinaryUpdate, ITimestampedEntity
{
	private static final long serialVersionUID = 1L;
	
    public static final String ENTITY_NAME = "binaryUpdate";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    /**
     * Binary updates have their own data-type name and QName, while getBaseEntityName below still
     * reports the plain update entity name.
     */
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.BinaryMessage";
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IBinaryUpdate.class.getName());

    public String getBaseEntityName()
    {
    	return Update.ENTITY_NAME;
    }
	public IApplicationProcessDataType getEntityDataType()
	{
		return ENTITY_DATA_TYPE;
	}
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
	
	/**
	 * The setters store the caller's array itself without copying it, so later writes to that
	 * array show through here.
	 */
	@XmlTransient
	private byte[] data = null;

	public byte[] getUpdateData() 
	{
		return data;
	}


	public void setUpdateData(byte[] data)
	{
		this.data = data;
	}
	
    public byte[] getData()
    {
    	return getUpdateData();
    }

    public void setData(byte[] data) throws PropertyValidationException
    {
    	setUpdateData(data);
    }
    
	public void readBytes(DataInputStream in) throws IOException 
	{
		throw new UnsupportedOperationException();
	}

	public void writeBytes(DataOutputStream out) throws IOException 
	{
		throw new UnsupportedOperationException();
	}
	
}

package com.lorvemex.coreProcessing.update;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Class representing an update whose payload is held as XML text.
 */
@XmlAccessorType( value = XmlAccessType.FIELD )
@XmlType( name = "XMLUpdate", namespace = "http://www.lorvemex.com/core" )
@XmlRootElement( name = XMLUpdate.ENTITY_NAME, namespace = "http://www.lorvemex.com/core" )
public class XMLUpdate extends Update implements IXMLUpdate, ITimestampedEntity
{
	/** The version id of the XML Update. */
	private static final long serialVersionUID = 1L;

	/** The entity name. */
	public static final String ENTITY_NAME = "xmlUpdate";
	/** The QName to identify entity. **/
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );

	/** The entity data type name. */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.XMLMessage";

	/** The entity data type. */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
		ENTITY_DATA_TYPE_NAME, IXMLUpdate.class.getName());

	/** The XML data contained in this instance - Note that the getter/setter for this are received from IXMLUpdate. */
	private String xml = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] getUpdateData()
	{
		// The byte form is the UTF-8 encoding of the text, for example "é" gives 2 bytes; null
		// text gives null.
		if(xml!=null)
		{
			try
			{
				return xml.getBytes("UTF-8");
			}
			catch( UnsupportedEncodingException e )
			{
				// Java always supports UTF-8, so this branch is not reached in practice.
				return null;
			}
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setUpdateData( byte[] data )
	{
		try
		{
			// Bytes are decoded as UTF-8, and malformed sequences are replaced rather than
			// rejected. A null array throws NullPointerException from the String constructor.
			this.xml = new String(data, "UTF-8");
		}
		catch( UnsupportedEncodingException e )
		{
			//this should never happen
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getText()
	{
		return this.xml;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setText( String text ) throws PropertyValidationException
	{
		this.xml = text;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void readBytes( DataInputStream in ) throws IOException
	{
		// Stream serialization is not available for this type; the payload is exchanged through
		// getText or getUpdateData.
		throw new UnsupportedOperationException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeBytes( DataOutputStream out ) throws IOException
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getBaseEntityName()
	{
		// Reports "update" as the base entity name, so this type is grouped with Update despite
		// its own "xmlUpdate" QName.
		return "update";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IApplicationProcessDataType getEntityDataType()
	{
		return ENTITY_DATA_TYPE;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

}

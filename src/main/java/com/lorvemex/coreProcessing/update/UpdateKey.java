package com.lorvemex.coreProcessing.update;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateLong;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Class to encapsulate the unique address of an Update.
 */
@XmlAccessorType( value = XmlAccessType.FIELD )
@XmlType( name = "UpdateStatusKey", namespace = "http://www.lorvemex.com/core" )
@XmlRootElement( name = UpdateKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core" )
public class UpdateKey extends BaseEntityKey implements IUpdateKey
{
	private static final long serialVersionUID = 1L;

	/** The entity name */
	public static final String ENTITY_NAME  = "updateKey";
	/** The QName of the Update key */
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );

	/**
	 * The identifier for the Update.
	 */
	@XmlTransient
	private Long updateId = 0L;

	/**
	 * Creates a default/null UpdateKey.
	 */
	public UpdateKey()
	{
		super();
	}

	/**
	 * Constructor to create an instance of this class.
	 *
	 * @param id  the unique message identifier.
	 */
	public UpdateKey( long id )
	{
		// Assigns the field directly rather than through setUpdateId, so the minimum of 1 declared
		// on the setter is not involved here.
		this.updateId = id;
	}

	/**
	 * {@inheritDoc}
	 */
	public QName getKeyedEntityQName()
	{
		// The keyed entity is Update, while getEntityQName returns this key's own QName.
		return Update.ENTITY_QNAME;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getMessageId()
	{
		// The message id and the update id are the same value; setMessageId goes through
		// setUpdateId.
		return getUpdateId();
	}

	/**
	 * {@inheritDoc}
	 */
	public void setMessageId( long messageId ) throws PropertyValidationException
	{
		setUpdateId(messageId);
	}

	@Override
	@Required
	@Key
	@ValidateLong( minValue = 1 )
	public void setUpdateId( long updateId  ) throws PropertyValidationException
	{
		this.updateId = updateId;
	}

	@Override
	public long getUpdateId()
	{
		return this.updateId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[][] getComponents()
	{
		// There is a single key component, for example id 42 gives {{"updateId", "42"}}.
		return new String[][] { { "updateId", String.valueOf( this.updateId ) } };
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getPrimaryId()
	{
		return String.valueOf( getUpdateId() );
	}

	/**
	 * {@inheritDoc}
	 */
	protected void setPrimaryId( String primaryId ) throws PropertyValidationException
	{
		// A non-numeric or out-of-range string throws NumberFormatException before setUpdateId is
		// reached.
		this.setUpdateId( Long.parseLong( primaryId ) );
	}

	/**
	 * {@inheritDoc}
	 */
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}


}

/*
 * Holds a connection point identifier and a set of XML process variables that together describe a
 * subscribed message topic, mapped by JAXB as the core topic element with fields written in the
 * order connectionPointId, variables. Equality and hashing both come from toString, which joins
 * the identifier with each variable key and its value. Two topics are therefore equal exactly when
 * those rendered strings match, and changing either field changes the hash.
 */
package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Implementation of the <code>ITopic</code> interace.
 * A topic represents a message topic that a connection point
 * has subscribed to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType( name = "Topic", namespace = "http://www.lorvemex.com/core",
   propOrder = {"connectionPointId", "variables"}
)
@XmlRootElement( name = Topic.ENTITY_NAME, namespace = "http://www.lorvemex.com/core" )
public class Topic implements ITopic {

	private static final Logger logger = Logger.getLogger( Topic.class );
	
	private static final long serialVersionUID = 1L;

	/**
	 * Name of entity type
	 */
	public static final String ENTITY_NAME = "topic";

	/**
	 * Qualified name of entity type.
	 */
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );

	/** The entity data type name */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.ITopic";

	/** The entity data type*/
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
		new ApplicationProcessDataType( ENTITY_DATA_TYPE_NAME, ITopic.class.getName() );

	/** The maximum length of connection point identifier */
	public static final int MAX_CONNECTION_POINT_ID_LENGTH = 20;
	
	private String connectionPointId = null;

	// The annotation tells JAXB which concrete class to create for this interface-typed field; it
	// starts empty so that toString can iterate it on a fresh Topic.
	@XmlElement( type = XMLApplicationProcessData.class )
	private IXMLApplicationProcessData variables = new XMLApplicationProcessData();

	/**
	 * Default constructor
	 */
	public Topic() {
	}
	
	/**
	 * Constructor
	 * @param connectionPointId the connection point identifier of the topic.
	 */
	public Topic( String connectionPointId ) {
		this.connectionPointId = connectionPointId;
	}

	// The body does no checking of its own; the length limits of 1 to
	// MAX_CONNECTION_POINT_ID_LENGTH are declared only through ValidateString.
	@Override
	@ValidateString( maxLength = MAX_CONNECTION_POINT_ID_LENGTH, minLength = 1 )
	public void setConnectionPointId( String connectionPointId ) throws PropertyValidationException {
		this.connectionPointId = connectionPointId;	
	}

	@Override
	public String getConnectionPointId() {
		// Never returns null: an unset identifier, as left by the default constructor, reads as an
		// empty string.
		return connectionPointId == null ? "" : connectionPointId;
	}

	@Override
	public void setVariables( IXMLApplicationProcessData variables ) throws PropertyValidationException {
		this.variables = variables;			
	}

	@Override
	public IXMLApplicationProcessData getVariables() {
		return variables;
	}
	
	/**
	 * Getter for the entityDataType 
	 * @return the entityDataType
	 */
	public IApplicationProcessDataType getEntityDataType() {
		return ENTITY_DATA_TYPE;
	}

	/**
	 * Getter for the entityQName 
	 * @return the entityQName
	 */
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
	
	@Override
	public String toString() {

		StringBuilder builder = new StringBuilder();
		// Appends the raw field, so an unset identifier renders as null here rather than as the
		// empty string the getter returns.
		builder.append( connectionPointId );
		for( IApplicationProcessDataType k : variables ) {
			try {
				// Key and value are joined with no separator, so for identifier A1 and one
				// variable K holding 5 the result is A1, then K's string form, then 5.
				builder.append( k.toString() + variables.getData( k ) );
			} catch( NoApplicationDataElementException e ) { /* Should never happen */ }
		}
		return builder.toString();
	}
	
	@Override
	public boolean equals( Object obj ) {
		if( obj instanceof Topic ) {
			// Comparing rendered strings keeps this consistent with hashCode, which hashes the
			// same string.
			return obj.toString().equals( this.toString() );
		}
		return false;
	}

	@Override
	public int hashCode() {
		return this.toString().hashCode();
	}
}

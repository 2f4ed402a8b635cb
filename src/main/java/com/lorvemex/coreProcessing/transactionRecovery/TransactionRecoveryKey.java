package com.lorvemex.coreProcessing.transactionRecovery;

import com.lorvemex.coreProcessing.broadcast.BroadcastKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The {@link ITransactionRecoveryKey} is the key object for
 * {@link TransactionRecovery}
 *
 */

@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "TransactionRecoveryKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = TransactionRecoveryKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class TransactionRecoveryKey extends BroadcastKey implements ITransactionRecoveryKey {

	/**
	 * Changing this value stops keys serialized under the old value from being read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * String name for the TransactionRecoveryKey element in the XML
	 */
	public static final String ENTITY_NAME = "transactionRecoveryKey";

	/**
	 * QName for mapping objects of this type to XML elements
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * String name for the Transaction Recovery Key Data Type
	 */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.TransactionRecoveryKey";

	/**
	 * Empty Constructor
	 */
	public TransactionRecoveryKey() {
		// A no-argument constructor is needed for JAXB to build the key when reading XML.
		super();
	}

	/**
	 * Creates a key from a broadcast id
	 *
	 * @param broadcastId
	 */
	public TransactionRecoveryKey(String broadcastId) {
		// The broadcast id is the only value this key holds.
		super(broadcastId);
	}

	/**
	 * Names the entity this key identifies, while getEntityQName names the key element itself.
	 */
	@Override
	public QName getKeyedEntityQName() {
		return TransactionRecovery.ENTITY_QNAME;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}

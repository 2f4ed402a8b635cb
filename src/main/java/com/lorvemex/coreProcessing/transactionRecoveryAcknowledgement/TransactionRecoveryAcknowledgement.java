/*
 * JAXB-mapped acknowledgement entity that adds a list of transaction recovery records to what
 * UpdateAcknowledgement provides, and names itself to the framework through its QName and process
 * data type.
 */
package com.lorvemex.coreProcessing.transactionRecoveryAcknowledgement;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.transactionRecoveryData.TransactionRecoveryData;
import com.lorvemex.coreProcessing.updateAcknowledgement.UpdateAcknowledgement;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransactionRecoveryAcknowledgement", namespace = "http://www.lorvemex.com/core", propOrder = {
"transactions"
})
@XmlRootElement(name = "transactionRecoveryAcknowledgement", namespace = "http://www.lorvemex.com/core")
public class TransactionRecoveryAcknowledgement extends UpdateAcknowledgement implements ITransactionRecoveryAcknowledgement {
    public static final String ENTITY_NAME = "transactionRecoveryAcknowledgement"; //$NON-NLS-1$
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.TransactionRecoveryAcknowledgement";
    // Binds the data type name used in process data to the interface class name, not to this
    // class.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME,ITransactionRecoveryAcknowledgement.class.getName());

    private final static Logger logger = Logger.getLogger(TransactionRecoveryAcknowledgement.class);

    @Override
    public void setTransactions(List<TransactionRecoveryData> transactions) {
        // Stores the given list reference as is, with no copy, so later changes made by the caller
        // show through.
        this.transactions = transactions;
    }

    @Override
    public List<TransactionRecoveryData> getTransactions() {
        return transactions;
    }

    private static final long serialVersionUID = 1L;

    // Marshals as a transactions wrapper holding one recoveryData element per item, each a
    // TransactionRecoveryData; when the list is null, JAXB writes no wrapper at all.
    @XmlElementWrapper (name="transactions")
    @XmlElement (name="recoveryData", type=TransactionRecoveryData.class)
    private List<TransactionRecoveryData> transactions = null;

    @Override
    public QName getEntityQName() {
        // Returns the QName built from ENTITY_NAME in the core namespace.
        return ENTITY_QNAME;
    }

}

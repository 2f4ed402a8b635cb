/*
 * Opens a document message-service connection for the client id given as input and publishes it as
 * the QueueConnection output for later process steps. After a successful open, the connection is
 * left open and its ownership passes to whatever reads that output. If construction or opening
 * throws a QueueException, any connection object that was created is closed, and the error is
 * rethrown as a UIProcessException with the original exception attached.
 */
package com.lorvemex.coreProcessing.document.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IQueueConnection;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.document.DocumentMessageServiceConnection;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.messageService.IMessageServiceConnection;

/**
 * The client id is the only input and is marked required. That is the only input rule declared
 * here; execute itself does not check it for null.
 */
@Inputs({
    @Input(name = "lorvemex.coreUI.ConnectedProcessClientId",
            type = String.class, required=true)
})
@Outputs({
    // Holds the opened connection for later steps. The declared type is IQueueConnection, while
    // the value stored is an IMessageServiceConnection.
    @Output(name = "lorvemex.coreUI.QueueConnection",
            type = IQueueConnection.class)
})
@Outcomes({"Success","Fail"})
public class OpenDocumentQueueConnectionAction implements IUIAction {

	/**
     * Default for serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    
	// Looked up by class name, unlike the status actions, which pass the class itself.
	private static Logger logger = Logger.getLogger(OpenDocumentQueueConnectionAction.class.getName());

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
			IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
        // Read with getData rather than an optional lookup, and cast directly to String.
        String clientIdString = (String) inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA);
        
        // Starts as null so the catch block can tell whether the constructor completed.
        IMessageServiceConnection messageServiceConnection = null;
        try {
            try {
                // The second constructor argument is passed as null.
                messageServiceConnection = new DocumentMessageServiceConnection(clientIdString, null);
                // If open throws, messageServiceConnection is already set, so the catch block
                // closes it.
                messageServiceConnection.open();
                // Set only after open succeeds, so a failed open never leaves a connection in
                // outputData.
                outputData.setData(CoreUIDataTypes.QUEUE_CONNECTION_DATA, messageServiceConnection);
                
                // Success is the only outcome this method returns; every failure leaves by
                // throwing.
                return CoreUIOutcomes.SUCCESS_OUTCOME;
            } catch (QueueException e) {
                // Null only when the constructor itself threw, in which case there is nothing to
                // close.
                if (messageServiceConnection != null) {
                    try {
                        messageServiceConnection.close();
                    } catch (QueueException e1) {
                        // If close also fails, this exception is thrown instead of the one below.
                        // It still carries the original open error e, not the close error e1.
                        throw new UIProcessException(e, "ErrorRunningAction",  "Failed to close queue connection.");
                    }
                }
                // Raised after a successful close, or when no connection was created, with the
                // original QueueException as its cause.
                throw new UIProcessException(e, "ErrorRunningAction",  "Error reading message.");
            }
        } finally {

        }
	}

}

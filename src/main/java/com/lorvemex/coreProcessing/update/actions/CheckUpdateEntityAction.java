/*
 * Reports whether a QName names an entity installed in this application by asking
 * EntityServerProxy for a server for it. A non-null server gives Success. A null server, or
 * anything thrown during the lookup, gives Fail.
 */
package com.lorvemex.coreProcessing.update.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import javax.xml.namespace.QName;

/**
 * A action that checks to do a self check on the entity.  This will check whether the entity QName represents an entity
 * installed in this application.
 */
@Inputs({
    // Not marked required, so the action still runs when the QName is absent.
    @Input(name = "lorvemex.coreUI.EntityQName", type=QName.class)
})
@Outputs({})
@Outcomes({
    "Success",
    "Fail",
})
public class CheckUpdateEntityAction implements IUIAction
{
    private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(CheckUpdateEntityAction.class.getName());	
    
    /** {@inheritDoc} */
    @Override
    public IApplicationProcessOutcome execute(
        IApplicationProcessData inputProcessData,
        IApplicationProcessData outputProcessData) throws UIProcessException, ApplicationProcessException 
    {
    	// Stays null when the input is missing or null, and the null is then handed to the server
    	// lookup as is.
    	QName entityQName = null;
    	if (inputProcessData.containsNotNullData("lorvemex.coreUI.EntityQName"))
    	{
    		entityQName = (QName) inputProcessData.getData("lorvemex.coreUI.EntityQName");
    	}
    	
    	try
    	{
    		// The lookup result is the whole test: finding a server counts as the entity being
    		// installed.
    		IServer<?, ?> server = EntityServerProxy.getServer(entityQName);
    		if (server != null)
    		{
    			return CoreUIOutcomes.SUCCESS_OUTCOME;
    		}
    	}
    	catch (Throwable t)
    	{
			// Every Throwable is discarded here, including Errors, so a failing lookup ends in the
			// Fail outcome below instead of propagating to the process.
			;
    	}

        // Reached both when the lookup returns null and when it throws.
        return CoreUIOutcomes.FAIL_OUTCOME;    	
    }
    
}

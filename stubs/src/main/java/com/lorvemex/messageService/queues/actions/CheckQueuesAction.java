// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.UIProcessException;

public class CheckQueuesAction implements IUIAction {
    public CheckQueuesAction() { }
    public static final IApplicationProcessDataType POINTER_KEY_LIST_DATA = new ApplicationProcessDataType("POINTER_KEY_LIST_DATA", Object.class);
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException { return null; }
}

// Stand-in for the absent framework: checks clients' positions on message queues for messages left unread too long.
package com.lorvemex.messageService.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.List;

public class CheckQueuesAction implements IUIAction {
    private static final long serialVersionUID = 1L;
    /** The keys of the pointers to check. */
    public static final IApplicationProcessDataType POINTER_KEY_LIST_DATA =
        new ApplicationProcessDataType("lorvemex.messageService.PointerKeyList", List.class);

    public CheckQueuesAction() { }

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
        throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]");
    }
}

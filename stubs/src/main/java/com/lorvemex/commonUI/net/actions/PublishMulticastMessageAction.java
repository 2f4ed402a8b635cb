// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.commonUI.net.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.UIProcessException;

public class PublishMulticastMessageAction implements IUIAction {
    public PublishMulticastMessageAction() { }
    public static final IApplicationProcessDataType HOSTNAME_DATA = new ApplicationProcessDataType("HOSTNAME_DATA", Object.class);
    public static final IApplicationProcessDataType PORT_DATA = new ApplicationProcessDataType("PORT_DATA", Object.class);
    public static final IApplicationProcessDataType MESSAGE_TOPIC_DATA = new ApplicationProcessDataType("MESSAGE_TOPIC_DATA", Object.class);
    public static final IApplicationProcessDataType MESSAGE_TEXT_DATA = new ApplicationProcessDataType("MESSAGE_TEXT_DATA", Object.class);
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException { return null; }
}

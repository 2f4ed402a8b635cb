// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.commonUI.xml.processes;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.UIProcessException;

public class SplitXMLAction implements IUIAction {
    public SplitXMLAction() { }
    public static final IApplicationProcessDataType NODE_TO_FIND_DATA = new ApplicationProcessDataType("NODE_TO_FIND_DATA", Object.class);
    public static final IApplicationProcessDataType IGNORE_NAMESPACE_DATA = new ApplicationProcessDataType("IGNORE_NAMESPACE_DATA", Object.class);
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException { return null; }
}

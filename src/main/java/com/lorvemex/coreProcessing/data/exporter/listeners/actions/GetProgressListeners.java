/*
 * Builds the list of progress listeners for a process step from one of two optional inputs and
 * writes it as the single output. A listener object passed in directly takes precedence. Otherwise
 * a comma-delimited string of class names is split, and the listeners that the
 * ProgressListenerFactory singleton returns for those names are copied into the list. When neither
 * input is present the step throws instead of producing an empty list. The public data-type
 * constants are the typed keys that callers use to supply the inputs and read the output.
 */
package com.lorvemex.coreProcessing.data.exporter.listeners.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.data.exporter.listeners.IProgressListener;
import com.lorvemex.core.data.exporter.listeners.ProgressListenerFactory;
import com.lorvemex.core.el.CoreApplicationProcessFunctionMapper;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.ArrayList;
import java.util.List;

/**
 * The declared input and output names reuse the constants below, so the annotation metadata and
 * the lookups in execute always refer to the same data names.
 */
@Inputs({
	@Input(name = GetProgressListeners.PROGRESS_LISTENER_CLASS_NAMES_DATA_NAME, type = String.class),
	@Input(name = GetProgressListeners.PROGRESS_LISTENER_DATA_NAME, type = IProgressListener.class)
})
@Outputs({
    @Output(name = GetProgressListeners.PROGRESS_LISTENER_LIST_DATA_NAME, type = List.class)
})
@Outcomes({
	"Success"
})

/**
 * Using the input data given, the {@link ProgressListenerFactory} is called to instantiate
 * the required progress listener(s).
 *
 */
public class GetProgressListeners implements IUIAction {

	private static final long serialVersionUID = 1L;

	public static final String PROGRESS_LISTENER_CLASS_NAMES_DATA_NAME = "lorvemex.coreProcessing.ProgressListenerClassNames";
	// Pairs the data name with the class name of the expected value type; getOptionalDataItem and
	// setData work with these typed descriptors rather than bare strings.
	public static final IApplicationProcessDataType PROGRESS_LISTENER_CLASS_NAMES_DATA =
			new ApplicationProcessDataType(PROGRESS_LISTENER_CLASS_NAMES_DATA_NAME, String.class.getName());

	public static final String PROGRESS_LISTENER_DATA_NAME = "lorvemex.coreProcessing.ProgressListener";
	public static final IApplicationProcessDataType PROGRESS_LISTENER_DATA =
			new ApplicationProcessDataType(PROGRESS_LISTENER_DATA_NAME, IProgressListener.class.getName());

	public static final String PROGRESS_LISTENER_LIST_DATA_NAME = "lorvemex.coreProcessing.ProgressListenerList";
	public static final IApplicationProcessDataType PROGRESS_LISTENER_LIST_DATA =
			new ApplicationProcessDataType(PROGRESS_LISTENER_LIST_DATA_NAME, List.class.getName());

	private static Logger logger = Logger.getLogger(GetProgressListeners.class.getName());

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
		// Both inputs are optional, and the null default means an absent item comes back as null
		// rather than failing here.
		String listenerClassNames = (String) UIActionFunctions.getOptionalDataItem(inputData, PROGRESS_LISTENER_CLASS_NAMES_DATA, null);
		IProgressListener progressListener = (IProgressListener) UIActionFunctions.getOptionalDataItem(inputData, PROGRESS_LISTENER_DATA, null);
		// A fresh list is created on every call, so listeners gathered in one execution are never
		// shared with another.
		List<IProgressListener> listeners = new ArrayList<IProgressListener>();

		// A directly supplied listener wins, and any class names given alongside it are ignored,
		// so the result then holds exactly one listener.
		if (CoreApplicationProcessFunctionMapper.notEmpty(progressListener))
		{
			listeners.add(progressListener);
		}
		else
		{
			if (StringUtils.notEmpty(listenerClassNames))
			{
				// For example "a.B,c.D" yields two names, and all of them go to the factory in a
				// single call.
				String[] listenerClassNameAry = StringUtils.splitCommaDelimitedString(listenerClassNames);
				listeners.addAll(ProgressListenerFactory.getInstance().getProgressListeners(listenerClassNameAry));
			}
			else
			{
				// Reached only when both inputs are absent or empty, so the step fails rather than
				// emitting an empty list.
				throw new ApplicationProcessException("input data required");
			}
		}

		// The list is stored under PROGRESS_LISTENER_LIST_DATA, which is the key a later step must
		// use to read it.
		outputData.setData(PROGRESS_LISTENER_LIST_DATA, listeners);
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

}

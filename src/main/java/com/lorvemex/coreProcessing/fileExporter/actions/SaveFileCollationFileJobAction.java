/*
 * Builds the input data for a scheduled collation job by overriding the getJobProcessInputData
 * hook of SaveScheduledJobAction. The method copies items from the caller's input into a fresh
 * XMLApplicationProcessData. The collation directory, temporary collation directory, group id and
 * temporary directory must each hold a non-null value, or a MissingData UIProcessException is
 * thrown; location id, device set and topic are copied only when present. The checks run in that
 * fixed order, so the first missing mandatory item is the one reported. Scheduling inputs such as
 * the execute process id and run times are declared in the annotations but are not copied by this
 * method.
 */
package com.lorvemex.coreProcessing.fileExporter.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.coreProcessing.scheduledJob.actions.SaveScheduledJobAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;
import java.util.Set;

/**
 * Required flags here cover only the group id and the execute process id; the method below also
 * insists on the two collation directories and on the temporary directory, which has no entry in
 * this list.
 */
@Inputs
({
	@Input(name = SaveFileCollationFileJobAction.COLLATION_DIRECTORY_DATA_NAME,
	        type = String.class),
	@Input(name = SaveFileCollationFileJobAction.TEMP_COLLATION_DIRECTORY_DATA_NAME,
		    type = String.class),
	@Input(name = SaveFileCollationFileJobAction.GROUP_ID_DATA_NAME,
		    type = String.class, required = true),
	@Input(name = SaveFileCollationFileJobAction.LOCATION_ID_DATA_NAME,
		    type = String.class),
	@Input(name = SaveFileCollationFileJobAction.DEVICES_SET_DATA_NAME,
		    type = Set.class),
	@Input(name = SaveFileCollationFileJobAction.TOPIC_DATA_NAME,
		    type = String.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId",
		    type = String.class, required = true),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.QueuedByUserId",
		    type = String.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.RuntimeContext",
		    type = String.class),
    @Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtDeviceId",
            type = String.class),
    @Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtDateTime",
            type = Date.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtTime",
            type = com.lorvemex.core.dates.LocalTime.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.LatestRunDateTime",
            type = Date.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.LatestRunTime",
            type = com.lorvemex.core.dates.LocalTime.class),
    @Input(name = "lorvemex.coreProcessing.JobReferenceId",
            type = String.class)
})
@Outputs
({
    // Declares a Long job id output; getJobProcessInputData itself writes nothing to the output
    // data.
    @Output(name = "lorvemex.coreProcessing.JobId",
            type = Long.class)
})
@Outcomes
({
    "Success"
})
public class SaveFileCollationFileJobAction extends SaveScheduledJobAction
{
    private static final long serialVersionUID = 1L;

	/**
	 * The name of the input data for the collation directory.
	 */
	public static final String COLLATION_DIRECTORY_DATA_NAME =
		"lorvemex.commonUI.CollationDirectory";

	/**
	 * The input data definition used to select the collation directory.
	 */
	public static final IApplicationProcessDataType COLLATION_DIRECTORY_DATA =
		new ApplicationProcessDataType(
            COLLATION_DIRECTORY_DATA_NAME,
            String.class.getName());

	/**
	 * The name of the input data for a temporary collation directory.
	 */
	public static final String TEMP_COLLATION_DIRECTORY_DATA_NAME =
		"lorvemex.commonUI.TempCollationDirectory";

	/**
	 * The input data definition used to select the temp collation directory.
	 */
	public static final IApplicationProcessDataType TEMP_COLLATION_DIRECTORY_DATA =
		new ApplicationProcessDataType(
            TEMP_COLLATION_DIRECTORY_DATA_NAME,
            String.class.getName());

	/**
	 * The name of the input data for a locations group id.
	 */
	public static final String GROUP_ID_DATA_NAME =
		"lorvemex.mfc.GroupId";

	/**
	 * The input data definition used to select a group id.
	 */
	public static final IApplicationProcessDataType GROUP_ID_DATA =
		new ApplicationProcessDataType(
            GROUP_ID_DATA_NAME,
            String.class.getName());

	/**
	 * The name of the input data for a locations id.
	 */
	public static final String LOCATION_ID_DATA_NAME =
		"lorvemex.mfc.LocationId";

	/**
	 * The input data definition used to select a location id.
	 */
	public static final IApplicationProcessDataType LOCATION_ID_DATA =
		new ApplicationProcessDataType(
            LOCATION_ID_DATA_NAME,
            String.class.getName());

	/**
	 * The name of the input data for a devices set.
	 */
	public static final String DEVICES_SET_DATA_NAME =
		"lorvemex.collation.DevicesSet";

	/**
	 * The input data definition used to select a set of devices.
	 */
	public static final IApplicationProcessDataType DEVICES_SET_DATA =
		new ApplicationProcessDataType(
            DEVICES_SET_DATA_NAME,
            Set.class.getName());

	/**
	 * The name of the input data for a topic.
	 */
	public static final String TOPIC_DATA_NAME =
		"lorvemex.collation.Topic";

	/**
	 * The input data definition used to select a topic.
	 */
	public static final IApplicationProcessDataType TOPIC_DATA =
		new ApplicationProcessDataType(
            TOPIC_DATA_NAME,
            String.class.getName());

	/**
	 * The name of the input data for the temporary download directory.
	 */
	public static final String TEMP_DIRECTORY_DATA_NAME =
		"lorvemex.commonUI.TempDirectory";

	/**
	 * The input data definition for the temporary download directory.
	 */
	public static final IApplicationProcessDataType TEMP_DIRECTORY_DATA =
		new ApplicationProcessDataType(
            TEMP_DIRECTORY_DATA_NAME,
            String.class.getName());

	/**
	 * {@inheritDoc}
	 *
	 * @see com.lorvemex.coreProcessing.scheduledJob.actions.SaveScheduledJobAction#getJobProcessInputData(
	 * com.lorvemex.core.application.process.IApplicationProcessData)
	 */
	@Override
	protected IXMLApplicationProcessData getJobProcessInputData(
            final IApplicationProcessData inputData)
                throws ApplicationProcessException, UIProcessException
    {
        // A new container is built on each call, so only the items copied below reach the job and
        // nothing else from the caller's input is carried over.
        IXMLApplicationProcessData processInputData =
            new XMLApplicationProcessData();
        // Each mandatory item is checked before it is copied; a key present with a null value
        // fails the same way as an absent key, and the exception names the item through its data
        // type's name.
        if (!inputData.containsNotNullData(
                SaveFileCollationFileJobAction.COLLATION_DIRECTORY_DATA))
        {
            // For example, with both the collation directory and the group id missing, this first
            // check throws and the group id is never examined.
            throw new UIProcessException(
                "MissingData",
                "The variable '"+ COLLATION_DIRECTORY_DATA.getName() +
                "' is required as an input");
        }
        // The value is cast to String before being stored, so a non-String value under this name
        // fails with a ClassCastException rather than a MissingData error.
        processInputData.setData(
            SaveFileCollationFileJobAction.COLLATION_DIRECTORY_DATA,
            (String)inputData.getData(
            SaveFileCollationFileJobAction.COLLATION_DIRECTORY_DATA));
        // The temporary collation directory follows the same rule; if this check throws, the item
        // already copied is lost along with the unreturned container.
        if (!inputData.containsNotNullData(
                SaveFileCollationFileJobAction.TEMP_COLLATION_DIRECTORY_DATA))
        {
            throw new UIProcessException(
                "MissingData",
                "The variable '"+ TEMP_COLLATION_DIRECTORY_DATA.getName() +
                "' is required as an input");
        }
        processInputData.setData(
            SaveFileCollationFileJobAction.TEMP_COLLATION_DIRECTORY_DATA,
            (String)inputData.getData(
            SaveFileCollationFileJobAction.TEMP_COLLATION_DIRECTORY_DATA));
        // The group id is the only mandatory item that the annotations also flag as required.
        if (!inputData.containsNotNullData(
                SaveFileCollationFileJobAction.GROUP_ID_DATA))
        {
            throw new UIProcessException(
                "MissingData",
                "The variable '"+ GROUP_ID_DATA.getName() +
                "' is required as an input");
        }
        processInputData.setData(
            SaveFileCollationFileJobAction.GROUP_ID_DATA,
            (String) inputData.getData(
            SaveFileCollationFileJobAction.GROUP_ID_DATA));
        // The temporary directory is mandatory here although no input annotation declares it, so
        // callers must supply it under its data name regardless.
        if (!inputData.containsNotNullData(
                SaveFileCollationFileJobAction.TEMP_DIRECTORY_DATA))
        {
            throw new UIProcessException(
                "MissingData",
                "The variable '"+ TEMP_DIRECTORY_DATA.getName() +
                "' is required as an input");
        }
        processInputData.setData(
            SaveFileCollationFileJobAction.TEMP_DIRECTORY_DATA,
            (String)inputData.getData(
            SaveFileCollationFileJobAction.TEMP_DIRECTORY_DATA));

        // From here on the items are optional: a missing or null location id, device set or topic
        // is left out of the job data instead of raising an error.
        if (inputData.containsNotNullData(
                SaveFileCollationFileJobAction.LOCATION_ID_DATA))
        {
            processInputData.setData(
                SaveFileCollationFileJobAction.LOCATION_ID_DATA,
                (String)inputData.getData(
                SaveFileCollationFileJobAction.LOCATION_ID_DATA));
        }
        if (inputData.containsNotNullData(
                SaveFileCollationFileJobAction.DEVICES_SET_DATA))
        {
            // The device set is stored as the raw Set object without its elements being inspected,
            // so an empty set is copied as is.
            processInputData.setData(
                SaveFileCollationFileJobAction.DEVICES_SET_DATA,
                (Set) inputData.getData(
                SaveFileCollationFileJobAction.DEVICES_SET_DATA));
        }
        if (inputData.containsNotNullData(
                SaveFileCollationFileJobAction.TOPIC_DATA))
        {
            processInputData.setData(
                SaveFileCollationFileJobAction.TOPIC_DATA,
                (String) inputData.getData(
                    SaveFileCollationFileJobAction.TOPIC_DATA));
        }

        // The container goes back to the inherited SaveScheduledJobAction caller holding four to
        // seven items, depending on which optional ones were present.
        return processInputData;
    }

}

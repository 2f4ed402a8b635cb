package com.lorvemex.coreProcessing.fileExporter.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.core.group.IGroupKey;
import com.lorvemex.coreProcessing.scheduledJob.actions.SaveScheduledJobAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.mfc.location.ILocationKey;

import java.util.Date;

/**
 * Saves a scheduled job whose process input carries the compression settings. Only RegionKey and
 * ExecuteProcessId are annotated as required, but five items are fetched through
 * getRequiredDataItem below.
 */
@Inputs
({
	@Input(name = SaveFileCompressionFileJobAction.COLLATION_DIRECTORY_DATA_NAME,
	        type = String.class),
	@Input(name = SaveFileCompressionFileJobAction.COLLATION_FILENAME_DATA_NAME,
		    type = String.class),
	@Input(name = SaveFileCompressionFileJobAction.TARGET_DIRECTORY_DATA_NAME,
        type = String.class),
	@Input(name = SaveFileCompressionFileJobAction.REGION_KEY_DATA_NAME,
		    type = IGroupKey.class, required = true),
	@Input(name = SaveFileCompressionFileJobAction.LOCATION_KEY_DATA_NAME,
		    type = ILocationKey.class),
	@Input(name = SaveFileCompressionFileJobAction.TOPIC_DATA_NAME,
		    type = String.class),
	@Input(name = SaveFileCompressionFileJobAction.TEMP_DIRECTORY_DATA_NAME,
		    type = String.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId",
		    type = String.class, required = true),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.QueuedByUserId",
		    type = String.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.RuntimeContext",
		    type = String.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.Type",
		type = String.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.SubType",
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
    @Output(name = "lorvemex.coreProcessing.JobId",
            type = Long.class)
})
@Outcomes
({
    "Success"
})
public class SaveFileCompressionFileJobAction extends SaveScheduledJobAction
{
    private static final long serialVersionUID = 1L;

	/**
	 * The name of the input data for the collation file name.
	 */
	public static final String COLLATION_FILENAME_DATA_NAME =
		"lorvemex.commonUI.CollationFileName";

	/**
	 * The input data definition used to select the collation file name.
	 */
	public static final IApplicationProcessDataType COLLATION_FILENAME_DATA =
		new ApplicationProcessDataType(
            COLLATION_FILENAME_DATA_NAME,
            String.class);

	/**
	 * The name of the input data for the source collation directory.
	 */
	public static final String COLLATION_DIRECTORY_DATA_NAME =
		"lorvemex.commonUI.CollationDirectory";

	/**
	 * The input data definition used to select the collation directory.
	 */
	public static final IApplicationProcessDataType COLLATION_DIRECTORY_DATA =
		new ApplicationProcessDataType(
            COLLATION_DIRECTORY_DATA_NAME,
            String.class);

	/**
	 * The name of the input data for the target (destination) collation directory.
	 */
	public static final String TARGET_DIRECTORY_DATA_NAME =
		"lorvemex.commonUI.TargetDirectory";

	/**
	 * The input data definition used to select the target collation directory.
	 */
	public static final IApplicationProcessDataType TARGET_DIRECTORY_DATA =
		new ApplicationProcessDataType(
            TARGET_DIRECTORY_DATA_NAME,
            String.class);


	/**
	 * The name of the input data for a locations group key.
	 */
	public static final String REGION_KEY_DATA_NAME =
		"lorvemex.coreUI.RegionKey";

	/**
	 * The input data definition used to select a region key.
	 */
	public static final IApplicationProcessDataType REGION_KEY_DATA =
		new ApplicationProcessDataType(
            REGION_KEY_DATA_NAME,
            IGroupKey.class);

	/**
	 * The name of the input data for a locations key.
	 */
	public static final String LOCATION_KEY_DATA_NAME =
		"lorvemex.mfc.LocationKey";

	/**
	 * The input data definition used to select a location key.
	 */
	public static final IApplicationProcessDataType LOCATION_KEY_DATA =
		new ApplicationProcessDataType(
            LOCATION_KEY_DATA_NAME,
            ILocationKey.class);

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
            String.class);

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
            String.class);

	/**
	 * {@inheritDoc}
	 *
	 * @see com.lorvemex.coreProcessing.scheduledJob.actions.SaveScheduledJobAction#getJobProcessInputData(
	 * com.lorvemex.core.application.process.IApplicationProcessData)
	 */
	@Override
	protected IXMLApplicationProcessData getJobProcessInputData(
            final IApplicationProcessData inputData)
                throws ApplicationProcessException
    {
        // The job input starts empty and receives only the items listed in this method.
        IXMLApplicationProcessData processInputData =
            new XMLApplicationProcessData();
        // Collation file name, collation directory, target directory, region key and temp
        // directory are all fetched through getRequiredDataItem. None of them gets its own null
        // check here, unlike in the collation job.
        processInputData.setData(
            SaveFileCompressionFileJobAction.COLLATION_FILENAME_DATA,
            UIActionFunctions.getRequiredDataItem(
                inputData, COLLATION_FILENAME_DATA));
        processInputData.setData(
            SaveFileCompressionFileJobAction.COLLATION_DIRECTORY_DATA,
            UIActionFunctions.getRequiredDataItem(
                inputData, COLLATION_DIRECTORY_DATA));
        processInputData.setData(
            SaveFileCompressionFileJobAction.TARGET_DIRECTORY_DATA,
            UIActionFunctions.getRequiredDataItem(
                inputData, TARGET_DIRECTORY_DATA));
        // The region key is stored as the group key object itself, not as an id string.
        processInputData.setData(
            SaveFileCompressionFileJobAction.REGION_KEY_DATA,
            UIActionFunctions.getRequiredDataItem(
                inputData, REGION_KEY_DATA));
        processInputData.setData(
            SaveFileCompressionFileJobAction.TEMP_DIRECTORY_DATA,
            UIActionFunctions.getRequiredDataItem(
                inputData, TEMP_DIRECTORY_DATA));

        // The location key and topic are optional. Each is copied only when present and non-null,
        // and unchecked objects are passed through as they are.
        if (inputData.containsNotNullData(
                SaveFileCompressionFileJobAction.LOCATION_KEY_DATA))
        {
            processInputData.setData(
                SaveFileCompressionFileJobAction.LOCATION_KEY_DATA,
                inputData.getData(
                SaveFileCompressionFileJobAction.LOCATION_KEY_DATA));
        }
        if (inputData.containsNotNullData(
                SaveFileCompressionFileJobAction.TOPIC_DATA))
        {
            processInputData.setData(
                SaveFileCompressionFileJobAction.TOPIC_DATA,
                inputData.getData(
                    SaveFileCompressionFileJobAction.TOPIC_DATA));
        }

        // The returned data set holds just the items copied above.
        return processInputData;
    }
}

/*
 * Computes the window of updated data to broadcast, which starts at the last broadcast's time and
 * ends at the supplied Date. When the broadcast details carry a change delay, both ends are moved
 * earlier by that delay. Both ends are written to the output data, and the outcome is always
 * Success, even when the delay string cannot be parsed and the window stays unshifted.
 */
package com.lorvemex.coreProcessing.broadcast.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.xml.apache.DurationImpl;
import com.lorvemex.coreProcessing.broadcast.IBroadcast;
import com.lorvemex.coreProcessing.broadcast.IDataBroadcastDetails;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;

/**
 * Distribution Action used to determine a new time period that represents data that has been updated,
 * shifted back by the broadcast's change delay.
 */
@Inputs({
   @Input( name = "lorvemex.coreProcessing.LastBroadcast", 
	   type = IBroadcast.class, 
	   required = true ),
   @Input( name = "Date", 
	   type = Date.class, 
	   required = true ),
   @Input( name = "lorvemex.coreProcessing.BroadcastDetails", 
	   type = IDataBroadcastDetails.class, 
	   required = true )
})
@Outputs({
   @Output( name = "lorvemex.coreProcessing.UpdatedSinceDate", 
	    type = Date.class ),
   @Output( name = "lorvemex.coreProcessing.UpdatedUpToDate", 
	    type = Date.class )
})
@Outcomes({"Success"})
public class CalculateUpdatedTimeIntervalAction implements IUIAction {

	/**
	 * Generated serial version id
	 */
	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger( CalculateUpdatedTimeIntervalAction.class.getName() );
	
	@Override
	public IApplicationProcessOutcome execute( IApplicationProcessData inputData,
											   IApplicationProcessData outputData )
		throws UIProcessException, ApplicationProcessException {

		// Each of the three inputs is fetched as required, matching their required = true
		// declarations.
		IBroadcast lastBroadcast =
			(IBroadcast) UIActionFunctions.getRequiredDataItem( inputData, "lorvemex.coreProcessing.LastBroadcast" );
		IDataBroadcastDetails broadcastDetails =
			(IDataBroadcastDetails) UIActionFunctions.getRequiredDataItem( inputData, "lorvemex.coreProcessing.BroadcastDetails" ) ; 
		Date date =
			(Date) UIActionFunctions.getRequiredDataItem( inputData, "Date" );
		
		// This can be null, and then the since end stays null in the output while the upper end is
		// still shifted.
		Date updatedSinceTime = lastBroadcast.getDateTimeBroadcast();
		Date updatedToTime = date;
		if( broadcastDetails.getChangeBroadcastDelay() != null ) {
			try {
				// Built before either end is reassigned, so an unparseable string throws here and
				// leaves both ends at their original values.
				DurationImpl dur = new DurationImpl( broadcastDetails.getChangeBroadcastDelay() );
				// The duration is resolved against the current time; if it comes to 300000 ms, an
				// upper end of 12:10 becomes 12:05.
				long durMillis = dur.getTimeInMillis( new Date() );
				if( updatedSinceTime != null ) {
					updatedSinceTime = new Date( updatedSinceTime.getTime() - durMillis );
				}
				updatedToTime = new Date( updatedToTime.getTime() - durMillis );
			} catch( IllegalArgumentException e ) {
				logger.log(
					1000,
					"Error parsing the duration string for the broadcast delay for broadcastId=" +
					lastBroadcast.getPredefinedBroadcastId(),
					e
				);
			}
		}

		// Both outputs use Date.class.getName() as their recorded type name, and their names match
		// the Outputs declaration above.
		outputData.setData(
			new ApplicationProcessDataType( "lorvemex.coreProcessing.UpdatedSinceDate", Date.class.getName() ),
			updatedSinceTime
		);
		outputData.setData(
			new ApplicationProcessDataType( "lorvemex.coreProcessing.UpdatedUpToDate", Date.class.getName() ),
			updatedToTime
		);

		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}

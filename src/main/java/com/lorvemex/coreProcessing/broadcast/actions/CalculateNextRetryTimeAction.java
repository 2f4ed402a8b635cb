package com.lorvemex.coreProcessing.broadcast.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.config.ICorePropertyConfigs;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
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
import java.util.Random;

/**
 * Calculates the next time for a retry by introducing an exponential delay 
 * based on the number of previous attempts.
 * 
 * See {@link #nextRetryTime(int, Date)} for more information.
 * 
 * Input: lorvemex.coreProcessing.retryCount
 * 
 * Output: lorvemex.coreProcessing.nextApplicableTime
 * 
 * Outcome(s): Success, Cancel
 */
@Inputs({
	// Lets a caller supply its own Random, for example a seeded one for repeatable delays.
	@Input( name = "lorvemex.coreProcessing.random", 
		    type = Random.class, 
			required = false ),
	@Input( name = "lorvemex.coreProcessing.retryCount", 
		    type = Integer.class, 
			required = true ),
	@Input( name = "lorvemex.coreProcessing.baseDelay",
		    type = Long.class,
		    required = false ),
	@Input( name = "lorvemex.coreProcessing.minimumDelay",
		    type = Long.class,
		    required = false ),
	@Input( name = "lorvemex.coreProcessing.maximumDelay",
		    type = Long.class,
		    required = false ),
	@Input( name = "lorvemex.coreProcessing.maximumRetryCount",
		    type = Integer.class,
		    required = false ),
	@Input( name = "lorvemex.coreProcessing.maximumElapsedMillis",
		    type = Long.class,
		    required = false ),
	@Input( name = "lorvemex.coreProcessing.startedTime",
	            type = Date.class,
	            required = false )
})
@Outputs({
	@Output( name = "lorvemex.coreProcessing.nextApplicableTime", 
			type = Date.class )
})
@Outcomes({ 
	"Success",
	"Cancel"
})
public class CalculateNextRetryTimeAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	
	// Shared source used whenever no Random is supplied as input.
	private static final Random RANDOM = new Random();
	
	private final static int DEFAULT_MAXIMUM_RETRY_COUNT;
	private final static long DEFAULT_BASE_DELAY_MILLIS;
	private final static long DEFAULT_MINIMUM_DELAY_MILLIS;
	private final static long DEFAULT_MAXIMUM_DELAY_MILLIS;
	private final static long DEFAULT_MAXIMUM_ELAPSED_MILLIS;
	
	static {
		// Read once when the class is initialised; property changes after that are not seen here.
		ICorePropertyConfigs configs = PropertyRegistry.getCoreConfigs();
		DEFAULT_MAXIMUM_RETRY_COUNT = configs.getIntProperty( "Download.Retry.MaximumCount",
		                                               15 );
		DEFAULT_BASE_DELAY_MILLIS = configs.getLongProperty( "Download.Retry.BaseDelayMillis", 
		                                              30000L ); // 30 seconds
		DEFAULT_MINIMUM_DELAY_MILLIS = configs.getLongProperty( "Download.Retry.MinimumDelayMillis",
		                                                 10000L ); // 10 seconds
		DEFAULT_MAXIMUM_DELAY_MILLIS = configs.getLongProperty( "Download.Retry.MaximumDelayMillis",
		                                                 300000L ); // 5 minutes
		DEFAULT_MAXIMUM_ELAPSED_MILLIS = configs.getLongProperty( "Download.Retry.MaximumElapsedMillis",
		                                                  2700000L ); // 45 minutes
	}
	
	private static final Logger logger = Logger.getLogger( CalculateNextRetryTimeAction.class.getName() );
	
	/**
	 * Calculates the next retry time (as a UNIX timestamp, millis since 00:00:00 UTC from 1 Jan 1970) for retrying a process that has failed. This
	 * calculation considers the number of previous failed attempts and uses a truncated exponential backoff. 
	 *
	 * The delay is chosen with a <code>Random</code> object as an integer from the range <code>0..(baseDelay * 2^n - 1)</code>, where
	 * <code>n</code> is the number of times the process has been retried (always starting from zero). The upper bound of the range is
	 * capped at the maximum delay, and the chosen delay is never less than the minimum delay.
	 *
	 * @param retryCount - current number of retry attempts: a value greater than zero is highly recommended.
	 * @param startedTime - the time at which the download request began; may be <code>null</code>
	 *
	 * @return the next legal retry attempt (the current time plus the exponential backoff delay).
	 *
	 * @throws RetryLimitException if the number of retry attempts exceeds the maximum count, or if the total elapsed time exceeds the maximum.
	 */
	public long nextRetryTime( int retryCount, Date startedTime ) {
	    return nextRetryTime( retryCount, startedTime, RANDOM, DEFAULT_MAXIMUM_RETRY_COUNT, DEFAULT_BASE_DELAY_MILLIS, 
	                          DEFAULT_MAXIMUM_ELAPSED_MILLIS, DEFAULT_MAXIMUM_DELAY_MILLIS, DEFAULT_MINIMUM_DELAY_MILLIS );
	}

	/**
	 * {@link #nextRetryTime(int, Date, Random, int, long, long, long, long)} with no start time and <code>maximumElapsedMills</code> being the
	 * same as the default value.
	 */
	public long nextRetryTime( int retryCount, Random random, int maximumRetryCount, long baseDelayMillis,
                                   long maximumDelayMillis, long minimumDelayMillis )
	{
            // Without a start time the elapsed-time limit never applies.
            return nextRetryTime(retryCount,
                                 null,
                                 random,
                                 maximumRetryCount,
                                 baseDelayMillis,
                                 DEFAULT_MAXIMUM_ELAPSED_MILLIS,
                                 maximumDelayMillis,
                                 minimumDelayMillis);

	}

	/**
	 * {@link #nextRetryTime(int, Date, Random, int, long, long, long, long)} with default values as the additional attributes.
	 */
	public long nextRetryTime( int retryCount )
	{
            // Uses all defaults and no start time, so only the retry count limit can cancel.
            return nextRetryTime(retryCount, null);
	}
        
	// Preconditions: baseDelayMillis is positive and fits in an int, and maximumDelayMillis is
	// positive, because nextInt needs a positive bound. Example with base 30000, min 10000, max
	// 300000: retry 0 gives bound 30000; retry 3 gives 240000; retry 4 would give 480000, capped
	// at 300000. The shift stops at 16 for 30000, which has 17 leading zeros, so the bound never
	// overflows.
	public long nextRetryTime( int retryCount, Date startedTime, Random random, int maximumRetryCount,
	                           long baseDelayMillis, long maximumElapsedMillis, long maximumDelayMillis,
	                           long minimumDelayMillis )
	{
		if (retryCount < 0) {
			throw new IllegalArgumentException("retryCount must not be negative");
		}

		// A count equal to the maximum is still allowed; with 15, counts 0 to 15 get a time.
		if (retryCount > maximumRetryCount) {
			throw new RetryLimitException("Retry count limit exceeded");
		}

		// Narrowing cast; execute rejects values that would not survive it.
		int delayUnits = (int) baseDelayMillis;

		long now = System.currentTimeMillis();

		// A null start time or one in the future skips the elapsed check.
		if (startedTime != null && startedTime.getTime() < now && now - startedTime.getTime() > maximumElapsedMillis) {
	        throw new RetryLimitException("Retry elapsed time limit exceeded");
		}

		// Shift no further than the leading zeros allow, so the bound stays a positive int
		delayUnits = (int) Math.min( maximumDelayMillis, delayUnits << Math.min( retryCount, Integer.numberOfLeadingZeros( delayUnits ) - 1 ) );

		// The delay is drawn from 0 to bound-1 and then raised to the minimum. The result is at
		// least minimumDelayMillis even when that exceeds the capped bound.
		return now + Math.max( minimumDelayMillis,  random.nextInt( delayUnits ) );
	}
	
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
	    		throws UIProcessException, ApplicationProcessException {
    	
		// Both containers are required; the checks fail early with a process exception rather than
		// an NPE later.
		if( inputData == null ) {
			throw new ApplicationProcessException( "inputData is null" );
		}
		if( outputData == null ) {
			throw new ApplicationProcessException( "outputData is null" );
		}
    	
    	// Required input; a missing item is reported by getRequiredDataItem before unboxing.
    	int retryCount = (Integer) UIActionFunctions.getRequiredDataItem(inputData, "lorvemex.coreProcessing.retryCount");
    	Random random = (Random) UIActionFunctions.getOptionalDataItem(inputData, CoreProcessingDataTypes.RANDOM_SOURCE_DATA, RANDOM);

        long baseDelayMillis = (Long) UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.coreProcessing.baseDelay",
                                                                     Long.valueOf(DEFAULT_BASE_DELAY_MILLIS));
        long minimumDelayMillis = (Long) UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.coreProcessing.minimumDelay",
                                                                        Long.valueOf(DEFAULT_MINIMUM_DELAY_MILLIS));
        long maximumDelayMillis = (Long) UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.coreProcessing.maximumDelay",
                                                                        Long.valueOf(DEFAULT_MAXIMUM_DELAY_MILLIS));
        int maximumRetryCount = (Integer) UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.coreProcessing.maximumRetryCount",
                                                                    Integer.valueOf(DEFAULT_MAXIMUM_RETRY_COUNT));
        long maximumElapsedMillis = (Long) UIActionFunctions.getOptionalDataItem(inputData, 
                                                                          "lorvemex.coreProcessing.maximumElapsedMillis", 
                                                                          Long.valueOf(DEFAULT_MAXIMUM_ELAPSED_MILLIS));
        Date startedTime = (Date) UIActionFunctions.getOptionalDataItem(inputData, CoreProcessingDataTypes.DOWNLOAD_STARTED_TIME_DATA);

        int baseDelay = (int) baseDelayMillis;

        // Rejects values the int cast would change, such as 3000000000, and non-positive ones.
        // nextRetryTime narrows to int and needs a positive bound.
        if( ( baseDelay <= 0 ) || ( baseDelay != baseDelayMillis ) ) {
            throw new IllegalArgumentException( "Invalid baseDelay" );
        }
        // A non-positive cap would make the bound passed to nextInt invalid.
        if( maximumDelayMillis <= 0L ) {
            throw new IllegalArgumentException("maximumDelay must be positive");
        }
        
        // Hitting a retry limit yields the Cancel outcome, and no next time is written to the
        // output.
        try {
            Date nextApplicableTime = new Date(nextRetryTime(retryCount, startedTime, random, maximumRetryCount, baseDelayMillis, 
                                                             maximumElapsedMillis, maximumDelayMillis, minimumDelayMillis));
            logger.log(300, "Next Applicable Download Time: " + nextApplicableTime.toString());
            outputData.setData(CoreProcessingDataTypes.DOWNLOAD_NEXT_APPLICABLE_TIME_DATA, nextApplicableTime);
            
            return CoreUIOutcomes.SUCCESS_OUTCOME;
        } catch (RetryLimitException exception) {
            return CoreUIOutcomes.CANCEL_OUTCOME;
        }
    }
}

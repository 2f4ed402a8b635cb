/*
 * Closes the SFTP session that an earlier action created and stored in the process data, so later
 * actions can no longer use it.
 */
package com.lorvemex.coreProcessing.fileImporter.actions.sftp;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.jcraft.jsch.Session;

@Inputs(
{
    @Input(name="lorvemex.coreProcessing.SFTPSession",type=Session.class)
})

@Outcomes({"Success"})
/**
 *  To disconnect remote sftp session
 */
public class DisconnectSFTPSessionAction implements IUIAction
{

    private static final long serialVersionUID = 1L;

    // Returns Success once the session is closed or was already closed. An exception from
    // disconnect is wrapped in ApplicationProcessException.
    public IApplicationProcessOutcome execute( IApplicationProcessData inputData, IApplicationProcessData outputData ) throws UIProcessException, ApplicationProcessException
    {
        Session sftpSession =  (Session) UIActionFunctions.getRequiredDataItem( inputData, CoreProcessingDataTypes.SFTP_SESSION );

        try
        {
            // The check skips sessions that were never connected or are already closed, so a
            // repeat call changes nothing.
            if(sftpSession.isConnected())
            {
                sftpSession.disconnect();
            }
        }
        catch(Exception ex)
        {
            throw new ApplicationProcessException(ex, "Error in disconnecting sftp session");
        }
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}

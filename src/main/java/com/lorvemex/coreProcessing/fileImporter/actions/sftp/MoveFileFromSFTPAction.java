/*
 * Renames or moves a file on the SFTP server, from a source path to a target path, through a
 * channel opened on the shared session. As in the download and list actions, the session is
 * connected only if it was found closed, and only then disconnected at the end. The channel is
 * closed on every exit.
 */
package com.lorvemex.coreProcessing.fileImporter.actions.sftp;

import com.lorvemex.commonUI.CommonUIDataTypes;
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
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.Session;

@Inputs(
{
    @Input(name="lorvemex.coreProcessing.SFTPSession",type=Session.class),
    @Input(name="lorvemex.commonUI.SourceFilename",type=String.class,required=true),
    @Input(name="lorvemex.commonUI.TargetFilename",type=String.class,required=true),
})

@Outcomes({"Success","Fail"})
/**
 * To move (rename) a file within the sftp location
 */
public class MoveFileFromSFTPAction implements IUIAction
{

    private static final long serialVersionUID = 1L;

    // Returns Success when rename completes. A failing rename or connection throws, and the
    // exception is rethrown wrapped in ApplicationProcessException.
    public IApplicationProcessOutcome execute( IApplicationProcessData inputData, IApplicationProcessData outputData ) throws UIProcessException, ApplicationProcessException
    {
        Session sftpSession =  (Session) UIActionFunctions.getRequiredDataItem( inputData, CoreProcessingDataTypes.SFTP_SESSION );
        String remoteSourceFilePath =  (String) UIActionFunctions.getRequiredDataItem( inputData, CommonUIDataTypes.SOURCE_FILENAME_DATA );
        String remoteTargetFilePath =  (String) UIActionFunctions.getRequiredDataItem( inputData, CommonUIDataTypes.TARGET_FILENAME_DATA );

        ChannelSftp channel = null;
        // Records whether this call connected the session, so the finally block leaves a session
        // it found connected open.
        boolean isNewSftpSession = false;
        try
        {
            if(!sftpSession.isConnected())
            {
                sftpSession.connect();
                isNewSftpSession = true;
            }
            
            channel = (ChannelSftp)sftpSession.openChannel("sftp");
            channel.connect();
            
            // Both paths are on the server, so this can move a file between remote directories as
            // well as rename it in place.
            channel.rename(remoteSourceFilePath, remoteTargetFilePath);
            return CoreUIOutcomes.SUCCESS_OUTCOME;
        }
        catch(Exception ex)
        {
            throw new ApplicationProcessException(ex, "Error in moving file from sftp");
        }
        finally
        {
            // The channel is closed before any session disconnect, whichever way the try block
            // ends.
            if(channel != null)
            {
                channel.disconnect();
            }
            if(isNewSftpSession)
            {
                sftpSession.disconnect();
            }
        }
    }
}

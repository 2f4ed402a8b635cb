/*
 * Fetches one remote file over an SFTP channel on the shared session into a local directory, and
 * outputs it as a File. If the session is not connected, the action connects it for this call only
 * and disconnects it at the end. A session that was already connected stays open for later
 * actions. The channel is opened per call and closed in the finally block.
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
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.Session;

import java.io.File;

@Inputs(
{
    @Input(name="lorvemex.coreProcessing.SFTPSession",type=Session.class),
    @Input(name="lorvemex.coreProcessing.SFTPFilePath",type=String.class,required=true),
    @Input(name="lorvemex.commonUI.DirectoryPath",type=String.class,required=true)
})

@Outputs(
{ 
    @Output(name="lorvemex.commonUI.File",type=File.class)
})

@Outcomes({"Success","Fail"})
/**
 * To download file from sftp location
 */
public class DownloadFileFromSFTPAction implements IUIAction
{

    private static final long serialVersionUID = 1L;

    // Returns Success with the file output when the local copy exists after the transfer, and Fail
    // otherwise. Exceptions are wrapped in ApplicationProcessException.
    public IApplicationProcessOutcome execute( IApplicationProcessData inputData, IApplicationProcessData outputData ) throws UIProcessException, ApplicationProcessException
    {
        Session sftpSession =  (Session) UIActionFunctions.getRequiredDataItem( inputData, CoreProcessingDataTypes.SFTP_SESSION );
        String remoteFilePath =  (String) UIActionFunctions.getRequiredDataItem( inputData, CoreProcessingDataTypes.SFTP_FILE_PATH );
        String downloadDirectoryPath =  (String) UIActionFunctions.getRequiredDataItem( inputData, CommonUIDataTypes.DIRECTORY_PATH_DATA );

        ChannelSftp channel = null;
        // Records whether this call opened the session, so the finally block closes only what it
        // opened.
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
            
            // The file name is the last '/' segment; for example, "/in/orders/a.csv" gives
            // "a.csv", and a path with no '/' is used whole.
            String remoteFilePathSeparated[] = remoteFilePath.split("/");
            String fileName = remoteFilePathSeparated[remoteFilePathSeparated.length-1];
            
            File directory = new File(downloadDirectoryPath);
            // Creates the download directory, with any missing parents, when it is not already a
            // directory.
            if(!directory.exists() || (directory.exists() && !directory.isDirectory()))
            {
                directory.mkdirs();
            }
            
            // For example, "/tmp/dl" and "a.csv" give "/tmp/dl/a.csv". ChannelSftp.get overwrites
            // an existing file there by default.
            String downloadedFileAbsolutePath = downloadDirectoryPath + File.separatorChar + fileName;
            channel.get(remoteFilePath, downloadedFileAbsolutePath);
            
            File downloadedFile = new File(downloadedFileAbsolutePath);
            // The local file's existence after the transfer decides between Success and Fail.
            if(downloadedFile.exists())
            {
                outputData.setData(CommonUIDataTypes.FILE_DATA, downloadedFile);
                return CoreUIOutcomes.SUCCESS_OUTCOME;
            }
            else
            {
                return CoreUIOutcomes.FAIL_OUTCOME;
            }
        }
        catch(Exception ex)
        {
            throw new ApplicationProcessException(ex, "Error in downloading file from sftp");
        }
        finally
        {
            // Runs after every return and every exception; the channel is closed before the
            // session it belongs to.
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

/*
 * Lists a remote directory through an SFTP channel and can sort the entries by modification time.
 * It outputs the names of non-directory entries and their count, capped by an optional batch size.
 * The session is connected only if it was found closed, and only then disconnected at the end; the
 * channel is closed on every exit. The outcome tells the caller whether any file name was found.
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
import com.jcraft.jsch.ChannelSftp.LsEntry;
import com.jcraft.jsch.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

@Inputs(
{
    @Input(name="lorvemex.coreProcessing.SFTPSession",type=Session.class),
    @Input(name="lorvemex.commonUI.DirectoryPath",type=String.class,required=true),
    @Input(name="lorvemex.coreProcessing.BatchSize",type=Integer.class),
    @Input(name="lorvemex.commonUI.DateOrder",type=Boolean.class)
})

@Outputs(
{ 
    @Output(name="lorvemex.coreProcessing.SFTPFileList",type=List.class),
    @Output(name="lorvemex.coreProcessing.SFTPFileCount",type=Integer.class)
})

@Outcomes({"Success", "NoData"})
/**
 *  To list files in remote sftp environment
 */
public class ListFilesInSFTPDirectoryAction implements IUIAction
{

    private static final long serialVersionUID = 1L;

    // Returns NoData when no file name was collected and Success otherwise; both outputs are set
    // in either case.
    public IApplicationProcessOutcome execute( IApplicationProcessData inputData, IApplicationProcessData outputData ) throws UIProcessException, ApplicationProcessException
    {
        Session sftpSession =  (Session) UIActionFunctions.getRequiredDataItem( inputData, CoreProcessingDataTypes.SFTP_SESSION );
        String directoryPath =  (String) UIActionFunctions.getRequiredDataItem( inputData, CommonUIDataTypes.DIRECTORY_PATH_DATA );
        // Defaults to 0, which means no cap on the number of names.
        Integer batchSize =  (Integer) UIActionFunctions.getOptionalDataItem( inputData, CoreProcessingDataTypes.BATCH_SIZE_DATA, 0 );
        // Defaults to false, which keeps the order the server returned.
        Boolean dateOrder =  (Boolean) UIActionFunctions.getOptionalDataItem( inputData, CommonUIDataTypes.DATE_ORDER_DATA, false );

        ChannelSftp channel = null;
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
            
            // A raw Vector of LsEntry objects whose file names are relative to the listed
            // directory.
            Vector ls = channel.ls(directoryPath);
            if(dateOrder)
            {
                // Sorts in ascending order of modification time, so the oldest comes first.
                // Because sorting happens before the cap, a batch takes the oldest files; for
                // example, a batch of 2 with times 300, 100 and 200 keeps the entries at 100 and
                // 200.
                Collections.sort(ls, new Comparator()
                        {
                            public int compare(Object o1, Object o2) 
                            {
                                return Integer.valueOf(((LsEntry)o1).getAttrs().getMTime()).compareTo(
                                        Integer.valueOf(((LsEntry)o2).getAttrs().getMTime()));
                            }
                        }
                );
            }
            List<String> files = new ArrayList<String>();
            int entrySize = 0; 
            for(Object o : ls) 
            {
                if(o instanceof LsEntry) 
                {
                    LsEntry entry = (LsEntry) o;
                    // Directory entries are skipped, so only file names are collected.
                    if (!entry.getAttrs().isDir() && !(".".equals(entry.getFilename()) && "..".equals(entry.getFilename()))) 
                    {
                        files.add(entry.getFilename());
                        entrySize++;
                        // Stops once the count reaches the batch size. For example, a batch of 3
                        // over 10 files yields 3 names, and with 0 every file is kept.
                        if(batchSize!=0 && batchSize == entrySize)
                        {
                            break;
                        }
                    }
                }
            }
            outputData.setData(CoreProcessingDataTypes.SFTP_FILE_LIST, files);
            // Equal to the list size, so it is never more than the batch size when one is set.
            outputData.setData(CoreProcessingDataTypes.SFTP_NO_OF_FILES_TO_PROCESS, files.size());
            if(files.isEmpty())
            {
                return CoreUIOutcomes.NO_DATA_OUTCOME;
            }
            else
            {
                return CoreUIOutcomes.SUCCESS_OUTCOME;
            }
        }
        catch(Exception ex)
        {
            throw new ApplicationProcessException(ex, "Error in listing sftp files in directory");
        }
        finally
        {
            // Closes the channel on every exit, and closes the session only if this call connected
            // it.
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

/*
 * Deletes files older than a given number of days from the directory named by the DirName input,
 * optionally removing emptied subdirectories, and returns the number of files deleted as
 * ItemsAffected. The day count comes from the DirPurgeDays input, else from the scheduled job's
 * DirPurgeDays parameter, and falls back to DefaultDirPurgeDays while the value is still 0. A
 * value of 0 means nothing is purged. execute resolves placeholders in the directory name,
 * normalizes the path and refuses filesystem roots. It then hands the directory to purgeDirectory,
 * which walks it recursively and deletes through tryDelete.
 */
package com.lorvemex.coreProcessing.purge.actions;

import com.lorvemex.commonUI.CommonUIDataTypes;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.FileUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJob;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Date;

@Inputs({ @Input(name = "lorvemex.coreProcessing.DirName", type = String.class),
          @Input(name = "lorvemex.coreProcessing.ScheduledJob", type = IScheduledJob.class),
          @Input(name = "lorvemex.commonUI.DeleteDirectories", type = Boolean.class),
          @Input(name = "lorvemex.coreProcessing.DirPurgeDays", type = Integer.class),
          @Input(name = "lorvemex.coreProcessing.DefaultDirPurgeDays", type = Integer.class) })
@Outputs(@Output(name = "lorvemex.coreProcessing.ItemsAffected", type = Integer.class))
@Outcomes("Success")
public class PurgeDirAction implements IUIAction
{
    private static final long serialVersionUID = 1L;
    private static Logger logger = Logger.getLogger(PurgeDirAction.class.getName());

    private static final int NOT_SET = 0;


    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
                    throws UIProcessException, ApplicationProcessException
    {
        // DirName is checked before the purge period, so a missing directory name fails even when
        // no purge would happen.
        if (!inputData.containsNotNullData(CoreProcessingDataTypes.DIR_NAME_DATA))
        {
            throw new UIProcessException("MissingData", "The variable '"
                            + CoreProcessingDataTypes.DIR_NAME_DATA.getName() + "' is required as an input");
        }

        String dirName = (String) inputData.getData(CoreProcessingDataTypes.DIR_NAME_DATA);

        // Find the purge days, use directory purge days data if supplied, else look for scheduled job & an associated
        // ProcessInputData parameter, else default to the DefaultPurgeDays (if supplied), or not purging at all
        Integer dirPurgeDays = NOT_SET;
        if (inputData.containsNotNullData(CoreProcessingDataTypes.DIR_PURGE_DAYS_DATA))
        {
            dirPurgeDays = (Integer) inputData.getData(CoreProcessingDataTypes.DIR_PURGE_DAYS_DATA);
        }
        else if (inputData.containsNotNullData(CoreProcessingDataTypes.SCHEDULED_JOB_DATA))
        {
            IScheduledJob job = (IScheduledJob) inputData.getData(CoreProcessingDataTypes.SCHEDULED_JOB_DATA);
            dirPurgeDays = job.getProcessInputData().getIntegerData(
                            CoreProcessingDataTypes.DIR_PURGE_DAYS_DATA.getName(), NOT_SET);
        }
        // As in the entity purge, an explicit DirPurgeDays of 0 is overridden by
        // DefaultDirPurgeDays when that is supplied.
        if (dirPurgeDays == NOT_SET && inputData.containsNotNullData(CoreProcessingDataTypes.DEFAULT_DIR_PURGE_DAYS_DATA))
        {
            dirPurgeDays = (Integer) inputData.getData(CoreProcessingDataTypes.DEFAULT_DIR_PURGE_DAYS_DATA);
        }

        int count = 0;
        if (dirPurgeDays != NOT_SET)
        {
            //Delete-directories is optional.
            boolean deleteDirectories = (Boolean)
                          (inputData.containsNotNullData(CommonUIDataTypes.DELETE_DIRECTORIES_DATA)
                          ?
                          inputData.getData(CommonUIDataTypes.DELETE_DIRECTORIES_DATA)
                          : Boolean.FALSE);

            String dirPath = FileUtils.normalizePath(StringUtils.resolvePlaceholders(dirName));
            // Prevent the accidental wiping of the root directory
            if (dirPath.equals("/") || (dirPath.length() == 3 && (dirPath.endsWith(":\\") || dirPath.endsWith(":/"))))
            {
                logger.log(1000, "Failed to delete root directory " + dirPath);
                throw new ApplicationProcessException("Failed to delete root directory " + dirPath);
            }
            Date purgeDate = DateUtils.addDays(DateUtils.getNow(), -dirPurgeDays);
            // The top-level call passes false for isSubdirectory, so the named directory itself is
            // never removed, even when it ends up empty.
            count = purgeDirectory(new File(dirPath), purgeDate, deleteDirectories, false);
        }

        outputData.setData(CoreProcessingDataTypes.ITEMS_AFFECTED_DATA, count);
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

    // Returns how many files were deleted beneath dir. Only regular files whose last-modified time
    // is strictly before cutOffDate are deleted, and removed directories are not counted. A
    // missing dir, or one that is not a directory, yields 0.
    protected int purgeDirectory(File dir, Date cutOffDate, boolean deleteEmptyDirs, boolean isSubdirectory)
                    throws ApplicationProcessException
    {
        int count = 0;
        if (dir != null && dir.exists())
        {
            if (dir.isDirectory())
            {
                File[] files = dir.listFiles();
                // listFiles returns null when the directory cannot be read, in which case its
                // entries are skipped, but the empty-directory step below still runs.
                if (files != null)
                {
                    for (int i = 0; i < files.length; i++)
                    {
                        if (files[i].isDirectory())
                        {
                            // Subdirectories are always descended into, whatever their age; only
                            // files are tested against the cutoff.
                            count += purgeDirectory(files[i], cutOffDate, deleteEmptyDirs, true);
                        }
                        else if (files[i].lastModified() < cutOffDate.getTime())
                        {
                            if (tryDelete(files[i]))
                                count++;
                        }
                    }
                }
                // The directory is listed again after its contents were purged, so with
                // deleteEmptyDirs a subdirectory emptied here is removed. A subdirectory that was
                // already empty is removed too, whatever its age, while one still holding newer
                // files is kept.
                if (isSubdirectory && deleteEmptyDirs)
                {
                    files = dir.listFiles();
                    if (files == null || files.length == 0)
                    {
                        // The result is ignored because directory deletions do not add to the
                        // count.
                        tryDelete(dir);
                    }
                }
            }
        }
        return count;
    }

    // Deletes through Files.delete so that a failure raises an IOException with a reason, such as
    // a non-empty directory or a missing file. The reason is logged and false returned, so one
    // undeletable entry does not stop the rest of the purge.
    private boolean tryDelete(File file) {
        try {
            Files.delete(file.toPath());
            return true;
        } catch (IOException e) {
            logger.log(800, "Failed to delete " + file.getAbsolutePath() + ". Cause:"+e.getMessage());
        }
        return false;
    }
}

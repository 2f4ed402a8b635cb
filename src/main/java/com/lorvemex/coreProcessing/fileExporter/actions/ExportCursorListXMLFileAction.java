/*
 * Writes the entities of a cursor list into one XML file as a sequence of Batch elements. execute
 * validates the inputs, resolves the entity's database server from a name and namespace or from a
 * QName, and resolves the target file. It then writes a declaration and opens the first batch, and
 * for each list element it pulls the entity's XML text from the row data through the entity
 * mapping, strips any leading declaration and appends it. Every maxEntities entities the batch is
 * closed and the stream shut, then reopened in append mode for the next batch; the file and entity
 * count are set as output.
 */
package com.lorvemex.coreProcessing.fileExporter.actions;

import com.lorvemex.commonUI.CommonUIDataTypes;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.database.list.ICursorDataList;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.persistence.KeyType;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.persistence.mapping.IPropertyMapping;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.commons.io.FileUtils;

/**
 * Export a cursor list of XML entities to a file
 */
@Inputs( {
            @Input(name = "lorvemex.commonUI.DirectoryPath", type = String.class),
            @Input(name = "lorvemex.commonUI.File", type = File.class),
            @Input(name = "lorvemex.coreUI.CursorList", type = ICursorDataList.class, required = true),
            @Input(name = ExportCursorListXMLFileAction.FILENAME_DATA_NAME, type = String.class),
            @Input(name = "lorvemex.coreUI.EntityName", type = String.class),
            @Input(name = "lorvemex.coreUI.EntityNamespace", type = String.class),
            @Input(name = "lorvemex.coreUI.EntityServerName", type = QName.class),
            @Input(name = ExportCursorListXMLFileAction.MAX_ENTITIES_DATA_NAME, type = Integer.class)
} )
@Outputs( {
                // The File output is the resolved file actually written, whether it came from the
                // File input or was built from the directory path and filename.
                @Output(name = "lorvemex.coreProcessing.ItemsAffected", type = Integer.class),
                @Output(name = "lorvemex.commonUI.File", type = File.class)
} )
@Outcomes("Success")
public class ExportCursorListXMLFileAction implements IUIAction
{
    /**
     * Serial version UID for this class
     */
    private static final long serialVersionUID = 1L;

    /**
     * Logger for this class.
     */
    private static Logger logger = Logger.getLogger(ExportCursorListXMLFileAction.class.getName());

    /**
     * appendToFile Data name
     */
    public static final String APPEND_TO_FILE_DATA_NAME = "lorvemex.coreUI.AppendToFile";
    /**
     * appendToFile Data
     */
    public static final IApplicationProcessDataType APPEND_TO_FILE_DATA =
                                                                           new ApplicationProcessDataType(APPEND_TO_FILE_DATA_NAME,
                                                                                                          Boolean.class.getName());

    /**
     * Filename Data name
     */
    public static final String FILENAME_DATA_NAME = "lorvemex.coreUI.Filename";
    /**
     * Filename Data
     */
    public static final IApplicationProcessDataType FILENAME_DATA =
                                                                      new ApplicationProcessDataType(FILENAME_DATA_NAME,
                                                                                                     String.class.getName());

    /**
     * Max Entities Data name
     */
    public static final String MAX_ENTITIES_DATA_NAME = "lorvemex.coreProcessing.MaxEntities";
    /**
     * Max Entities Data
     */
    public static final IApplicationProcessDataType MAX_ENTITIES_DATA =
                                                                      new ApplicationProcessDataType(MAX_ENTITIES_DATA_NAME,
                                                                                                     Integer.class.getName());

    // Default batch size when the MaxEntities input is absent: 25000 exported entities give
    // batches of 10000, 10000 and 5000, all in the same file.
    private static final Integer DEFAULT_MAX_ENTITIES = 10000;

    /*
     * (non-Javadoc)
     * @see com.lorvemex.core.application.process.sequentialprocess.ISequentialAction#execute(com.lorvemex.core.application.process.IApplicationProcessData , com.lorvemex.core.application.process.IApplicationProcessData )
     */
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
                    throws UIProcessException, ApplicationProcessException
    {
        // Mandatory data
        ICursorDataList<IKeyedListElement<?>> cursorDataList =
                                                               (ICursorDataList) UIActionFunctions.getOptionalDataItem(inputData,
                                                                                                     CoreUIDataTypes.CURSOR_LIST_DATA);

        // Optional data
        String directoryPath =
                               (String) UIActionFunctions.getOptionalDataItem(inputData,
                                                                              CommonUIDataTypes.DIRECTORY_PATH_DATA);
        File file = (File) UIActionFunctions.getOptionalDataItem(inputData, CommonUIDataTypes.FILE_DATA);
        String filename = (String) UIActionFunctions.getOptionalDataItem(inputData, FILENAME_DATA);
        String entityName = (String) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.ENTITY_NAME_DATA);
        String entityNamespace =
                                 (String) UIActionFunctions.getOptionalDataItem(inputData,
                                                                                CoreUIDataTypes.ENTITY_NAMESPACE_DATA);
        // Read by its data name string; getBaseDBServer replaces it whenever both entity name and
        // namespace are set, so it only matters when one of them is empty.
        QName serverQName = (QName) UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.coreUI.EntityServerName");
        Integer maxEntities =
                              (Integer) UIActionFunctions.getOptionalDataItem(inputData, ExportCursorListXMLFileAction.MAX_ENTITIES_DATA, DEFAULT_MAX_ENTITIES);

        // Validation
        if (StringUtils.isEmpty(entityName) || StringUtils.isEmpty(entityNamespace))
        {
            // A QName alone is enough, and a name without a namespace (or the reverse) falls back
            // to the QName, failing only if that is also absent.
            if (serverQName == null)
            {
                throw new UIProcessException("MissingData",
                                             "Either 'QName' or (entityName & entityNamespace) must be specified");
            }
        }

        if (StringUtils.isEmpty(directoryPath) && file == null)
        {
            throw new UIProcessException("MissingData",
                                         "Either 'file' or 'directoryPath' must be specified");
        }
        OutputStream outputStream = null;
        // Kept for the close-failure log message in the finally block; it is still null if the
        // failure happens before the file is resolved.
        String fullName = null;
        // Counts only elements whose XML was non-empty; it drives the batch boundaries and is
        // returned as ItemsAffected.
        int entityCount = 0;
        try
        {
            // get server via DB entities
            BaseDBServer<?, ?> dbServer = getBaseDBServer(entityName, entityNamespace, serverQName);

            file = getFile(file, directoryPath, filename, dbServer);
            fullName = file.getAbsolutePath();
            // Opened without append, so an existing file at this path is truncated before the
            // header is written.
            outputStream = new FileOutputStream(file);

            writeXMLHeader(outputStream);

            for (IKeyedListElement<?> element : cursorDataList)
            {
                // Get the xml from the Persistent object
                String xml = getXml(dbServer, element);
                if (StringUtils.notEmpty(xml))
                {
                    // strip a leading XML declaration from the entity data
                    int endXmlTag = xml.indexOf("?>");
                    // Strips only when the text starts with a declaration and something follows
                    // the closing ?>, so <?xml version="1.0"?><Order/> becomes <Order/>, while a
                    // string that is nothing but a declaration is left unchanged.
                    if (xml.startsWith("<?xml") && endXmlTag != -1 &&
                        endXmlTag < xml.length() - 2)
                    {
                        xml = xml.substring(endXmlTag + 2);
                    }
                }

                if (StringUtils.notEmpty(xml))
                {
                    // The stream is null only after a batch was closed at the max count, so this
                    // reopens once per batch after the first, and later batches get no declaration
                    // of their own.
                    if (outputStream == null)
                    {
                        // Reopens the file to start the next batch after the previous one was closed.
                        outputStream = new FileOutputStream(file, true);
                        outputStream.write(("<Batch>\r\n").getBytes("UTF-8"));
                    }
                    outputStream.write((xml + "\r\n").getBytes("UTF-8"));
                    // Incremented before the modulo test, so with maxEntities 2 and five entities
                    // the batches close after the 2nd and 4th, and the 5th opens a third batch
                    // closed after the loop; a maxEntities of zero makes the modulo throw
                    // ArithmeticException, which the catch wraps.
                    entityCount++;

                    // close current export at batch at max entity count
                    if (entityCount % maxEntities == 0)
                    {
                        // Nulling the stream after closing makes the next non-empty entity reopen
                        // in append mode, and keeps the finally block from closing it again.
                        outputStream.write(("</Batch>\r\n").getBytes("UTF-8"));
                        outputStream.close();
                        outputStream = null;
                    }
                }
            }
            // Closes the batch still open, an empty one too. When the count is an exact multiple,
            // that batch was already closed inside the loop and the stream cleared.
            if (outputStream != null)
            {
                // With no entities at all, the file still holds the declaration and an empty Batch
                // element.
                outputStream.write(("</Batch>\r\n").getBytes("UTF-8"));
            }
        }
        catch (Exception e)
        {
            // Any failure, including IO and database errors from the helpers, becomes a
            // UIProcessException, and the output data is then left unset.
            throw new UIProcessException(e, "Error exporting XML Cursor List");
        }
        finally
        {
            try
            {
                // Close failures are only logged, so they never replace an exception from the try
                // block, and on success the outcome is still returned.
                if (outputStream != null)
                    outputStream.close();
            }
            catch (IOException e)
            {
                logger.log(1000, "Failed to close export file: " + fullName, e);
            }
        }

        // Set the output data
        outputData.setData(CommonUIDataTypes.FILE_DATA, file);
        // The number of entities written across all batches, not the list size, since elements
        // with empty XML are not counted.
        outputData.setData(CoreProcessingDataTypes.ITEMS_AFFECTED_DATA, entityCount);

        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

    // Builds the QName from the entity name and namespace when both are set, overriding any QName
    // input, and asks EntityServerProxy for that server. An unknown server or missing name is only
    // logged, so the result can be null; the cast assumes any server found is a BaseDBServer.
    private BaseDBServer<?, ?> getBaseDBServer(String entityName, String entityNamespace, QName serverQName)
    {
        IServer<?, ?> server = null;

        // Find the server
        if (StringUtils.notEmpty(entityName) && StringUtils.notEmpty(entityNamespace))
        {
            serverQName = new QName(entityNamespace, entityName);
        }

        // use the server QName to get the server
        if (serverQName != null)
        {
            try
            {
                server = EntityServerProxy.getServer(serverQName);
            }
            catch (UnknownServerException e)
            {
                logger.log(1000, "Error retrieving DBServer for " + serverQName);
            }
        }
        else
        {
            logger.log(1000, "Error retrieving DBServer for " + entityNamespace + " " + entityName);
        }

        return (BaseDBServer<?, ?>) server;
    }

    // An explicit File is used as given after its missing parent directories are created with
    // forceMkdir, which throws on failure. Otherwise the file is directoryPath plus filename: the
    // directory comes from mkdirs, whose result is not checked, and an empty filename becomes the
    // server's local name plus .xml, so an entity Order yields Order.xml.
    private File getFile(File file, String directoryPath, String filename, BaseDBServer<?, ?> dbServer)
                    throws IOException
    {
        // Set up the file if necessary
        if (file != null)
        {
            if (!file.exists())
            {
                File parentDir = file.getParentFile();
                if (parentDir != null && !parentDir.exists())
                {
                    FileUtils.forceMkdir(parentDir);
                }
            }
        }
        else
        {
            File exportDir = new File(directoryPath);

            // Create the directory if it doesn't exist already
            if (!exportDir.exists())
            {
                exportDir.mkdirs();                
            }

            // Check whether the filename has been specified
            if (StringUtils.isEmpty(filename))
            {
                try
                {
                    // generate filename from server if possible
                    filename = dbServer.getServerQName().getLocalPart() + ".xml";
                }
                catch (DatabaseException e)
                {
                    // Wraps the database error so getFile keeps a single IOException signature;
                    // execute then wraps it again as a UIProcessException.
                    throw new IOException(e);
                }
            }

            file = new File(exportDir, filename);
        }

        return file;
    }

    // Picks the property mapping that holds the entity's object XML and reads that column from the
    // element's row map. The server's own mapping is preferred, with the MappingManager mapping
    // for the server QName as the fallback.
    private String getXml(BaseDBServer<?, ?> dbServer, IKeyedListElement<?> keyedListElement)
                    throws DatabaseException
    {
        String xml = null;
        Map<String, Object> map = keyedListElement.getData();
        
        IEntityMapping entityMapping = dbServer.getEntityMapping();
        if (entityMapping == null)
        {
            entityMapping = MappingManager.getInstance().getMapping(dbServer.getServerQName());
        }

        // Find the property mapping holding the object XML
        IPropertyMapping xmlMapping = null;
        for (IPropertyMapping mapping : entityMapping.getPropertyMappings())
        {
            // A mapping qualifies when it is flagged as object XML and is not stored as a BLOB,
            // and an identity-typed primary key is excluded; the loop has no break, so when
            // several qualify the last one wins.
            if (!((entityMapping.getPrimaryKeyType() == KeyType.IDENTITY) && (mapping.getIsPrimaryKey())) && // skip identity primary key
                mapping.getIsObjectXML() && // get mapping for the XML field
                !mapping.getColumnType().equals(DataType.BLOB))
            {
                xmlMapping = mapping;
            }
        }

        // Get the data from the map
        if (xmlMapping != null)
        {
            // The value is cast to String; a null value is returned as it is, and the caller then
            // skips the element.
            xml = (String) map.get(xmlMapping.getColumnName());
        }
        else
        {
            // Thrown only when no mapping qualifies, which aborts the whole export through
            // execute's catch.
            throw new DatabaseException("XML for " + keyedListElement.getKey() + " cannot be null");
        }

        return xml;
    }

    // Writes the declaration once at the top of the file and opens the first Batch, encoding the
    // bytes as UTF-8 to match the declared encoding.
    private void writeXMLHeader(OutputStream outputStream)
                    throws IOException
    {
        // Write header information as appropriate
        outputStream.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\r\n").getBytes("UTF-8"));
        outputStream.write(("<Batch>\r\n").getBytes("UTF-8"));
    }
}

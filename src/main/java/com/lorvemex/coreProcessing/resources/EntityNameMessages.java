/*
 * Supplies the English display names for the core processing entities as a class-based resource
 * bundle. Each entity gets a public key constant of the form "<entity>.Name", and the contents
 * table pairs each constant with its text, so callers look names up by constant rather than by a
 * literal key. ListResourceBundle asks getContents for the table when a lookup first needs it and
 * answers later lookups from what it built from that table.
 */
package com.lorvemex.coreProcessing.resources;

import com.lorvemex.core.resources.IMessageResourceBundle;

import java.util.ListResourceBundle;

/**
 * Resource bundle holding the display names of the core processing entities.
 */
public class EntityNameMessages extends ListResourceBundle implements IMessageResourceBundle
{
    /**
     * The fully qualified class name is the base name that ResourceBundle.getBundle needs to find
     * a class-based bundle. Locale variants would be classes named this value plus a suffix such
     * as "_fr", and they should carry the same keys.
     */
    public static final String BASE_NAME = EntityNameMessages.class.getName();

    /**
     * Every key uses the "<entity>.Name" pattern. Most constant names end in _NAME, but
     * BROADCAST_TARGET, ENTITY_DISTRIBUTION_DETAIL, UPDATE_DETAIL and UPDATE_TARGET do not, even
     * though their values keep the ".Name" suffix. A key added here has no effect until a row
     * using it is added to contents.
     */
    public  static final String     BINARY_UPDATE_NAME              = "binaryUpdate.Name";
    public  static final String     BROADCAST_NAME                  = "broadcast.Name";
    public  static final String     BROADCAST_DEVICE_FILE_STATUS_NAME = "broadcastDeviceFileStatus.Name";
    public  static final String     BROADCAST_DEVICE_STATUS_NAME    = "broadcastDeviceStatus.Name";
    public  static final String     BROADCAST_TARGET                = "broadcastTarget.Name";
    public  static final String     CHANGE_SET_NAME                 = "changeSet.Name";
    public  static final String     DOCUMENT_NAME                   = "document.Name";
    public  static final String     ENTITY_DISTRIBUTION_DETAIL      = "entityDistributionDetail.Name";
    public  static final String     EXPORT_TYPE_NAME                = "exportType.Name";
    public  static final String     IMPORT_HISTORY_NAME             = "importHistory.Name";
    public  static final String     PREDEFINED_BROADCAST_NAME       = "predefinedBroadcast.Name";
    public  static final String     PREDEFINED_EXPORT_NAME          = "predefinedExport.Name";
    public  static final String     PREDEFINED_IMPORT_REQUEST_NAME  = "predefinedImportRequest.Name";
    public  static final String     PROCESSING_TASK_NAME            = "processingTask.Name";
    public  static final String     SCHEDULED_JOB_NAME              = "scheduledJob.Name";
    public  static final String     SCHEDULED_JOB_PROGRESS_NAME     = "scheduledJobProgress.Name";
    public  static final String     TRANSACTION_RECOVERY_NAME       = "transactionRecovery.Name";
    public  static final String     TRANSACTION_RECOVERY_DATA_NAME  = "transactionRecoveryData.Name";
    public  static final String     TRANSACTION_RECOVERY_DEVICE_STATUS_NAME = "transactionRecoveryDeviceStatus.Name";
    public  static final String     TRANSACTION_RECOVERY_NOTIFICATION_NAME  = "transactionRecoveryNotification.Name";
    public  static final String     UPDATE_NAME                     = "update.Name";
    public  static final String     UPDATE_NOTIFICATION_NAME        = "updateNotification.Name";
    public  static final String     XML_UPDATE_NAME                 = "xmlUpdate.Name";
    public  static final String     DATA_UPDATE_NOTIFICATION_NAME   = "dataUpdateNotification.Name";
    public  static final String     UPDATE_DETAIL                   = "updateDetail.Name";
    public  static final String     UPDATE_TARGET                   = "updateTarget.Name";

    /**
     * Hands back the instance's own table, not a copy. ListResourceBundle reads each row with the
     * key at index 0 and the display text at index 1.
     */
    @Override
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * This instance initializer can use the static key constants because static fields are set
     * when the class loads, before any instance is built. Each row must be a two-element pair with
     * a non-null String key and a non-null value, because ListResourceBundle rejects nulls when it
     * builds its lookup. If a key appears twice, the later row wins. "RESOURCE_FRIENDLY_NAME" is a
     * literal key with no matching constant, and its text names the bundle itself. Java array
     * initializers allow the trailing comma after the last row.
     */
    private Object[][] contents =
    {
        { "RESOURCE_FRIENDLY_NAME",                         "Core Processing Entity Names"  },
        { BINARY_UPDATE_NAME,                               "Binary Update"                 },
        { BROADCAST_NAME,                                   "Broadcast"                     },
        { BROADCAST_DEVICE_FILE_STATUS_NAME,                "Broadcast Device File Status"  },
        { BROADCAST_DEVICE_STATUS_NAME,                     "Broadcast Device Status"       },
        { BROADCAST_TARGET,                                 "Broadcast Target"              },
        { CHANGE_SET_NAME,                                  "Change Set"                    },
        { DOCUMENT_NAME,                                    "Document"                      },
        { ENTITY_DISTRIBUTION_DETAIL,                       "Entity Distribution Detail"    },
        { EXPORT_TYPE_NAME,                                 "Export Type"                   },
        { IMPORT_HISTORY_NAME,                              "Import History"                },
        { PREDEFINED_BROADCAST_NAME,                        "Predefined Broadcast"          },
        { PREDEFINED_EXPORT_NAME,                           "Predefined Export"             },
        { PREDEFINED_IMPORT_REQUEST_NAME,                   "Predefined Import Request"     },
        { PROCESSING_TASK_NAME,                             "Processing Task"               },
        { SCHEDULED_JOB_NAME,                               "Scheduled Job"                 },
        { SCHEDULED_JOB_PROGRESS_NAME,                      "Scheduled Job Progress"        },
        { TRANSACTION_RECOVERY_NAME,                        "Transaction Recovery"          },
        { TRANSACTION_RECOVERY_DATA_NAME,                   "Transaction Recovery Data"     },
        { TRANSACTION_RECOVERY_DEVICE_STATUS_NAME,          "Transaction Recovery Device Status" },
        { TRANSACTION_RECOVERY_NOTIFICATION_NAME,           "Transaction Recovery Notification" },
        { UPDATE_NAME,                                      "Update"                        },
        { UPDATE_NOTIFICATION_NAME,                         "Update Notification"           },
        { XML_UPDATE_NAME,                                  "XML Update"                    },
        { DATA_UPDATE_NOTIFICATION_NAME,                    "Data Update Notification"      },
        { UPDATE_DETAIL,                                    "Update Detail"                 },
        { UPDATE_TARGET,                                    "Update Target"                 },

    };

}

package com.lorvemex.coreProcessing.fileExporter.actions;

/**
 * This action exports cursor list to CSV file (not yet implemented)
 */
public class ExportCursorListCSVFileAction
{
}

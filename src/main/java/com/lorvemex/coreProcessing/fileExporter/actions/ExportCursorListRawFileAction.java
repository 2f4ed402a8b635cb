package com.lorvemex.coreProcessing.fileExporter.actions;

/**
 * This action exports "raw" file data from cursor list. (not yet implemented)
 */
public class ExportCursorListRawFileAction
{
}

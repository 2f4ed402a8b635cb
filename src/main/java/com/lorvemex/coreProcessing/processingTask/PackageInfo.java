package com.lorvemex.coreProcessing.processingTask;

public class PackageInfo
{
    // Prefixes
    public static final String NSURI_PROCESSING_NODE = "http://www.lorvemex.com/core";
    /**
     * The processing node and the test task share the core namespace and prefix used by the
     * ProcessingTask XML mapping.
     */
    public static final String PREFIX_PROCESSING_NODE = "core";

    public static final String NSURI_TEST_TASK = "http://www.lorvemex.com/core";
    public static final String PREFIX_TEST_TASK = "core";

    // Private constructor to prevent instantiation of the utility class
    private PackageInfo()
    {
    }
}

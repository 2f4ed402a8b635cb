package com.lorvemex.coreProcessing;

/**
 * Defines some of the constants used for namespaces and association with
 * package names and prefixes.
 */
public class PackageInfo
{
	/**
	 * The namespace URI shared by all the core processing concepts
	 */
	public static final String NSURI_CORE_PROCESSING = "http://www.lorvemex.com/core";
	
	/**
	 * The XML prefix used in configuration associated with all core processing
	 * packages
	 */
	public static final String PREFIX_CORE_PROCESSING = "core";
	
}

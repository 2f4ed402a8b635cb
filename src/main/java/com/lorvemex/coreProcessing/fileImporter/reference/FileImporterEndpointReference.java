package com.lorvemex.coreProcessing.fileImporter.reference;

import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.processConnections.IEndpointReference;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Base of the file importer references: holds the id of the account credentials. Subclasses give
 * the entity name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileImporterEndpointReference", namespace="http://www.lorvemex.com/core")
public abstract class FileImporterEndpointReference implements IFileImporterEndpointReference, Cloneable
{
	private static final long serialVersionUID = 1L;

	private String accountCredentialsId;

	@Override
	public void setAccountCredentialsId(String accountCredentialsId)
	{
		this.accountCredentialsId = accountCredentialsId;
	}

	@Override
	public String getAccountCredentialsId()
	{
		return this.accountCredentialsId;
	}

	/**
	 * A file importer location is fixed, never resolved at run time.
	 */
	@Override
	public boolean getIsDynamicEndpoint()
	{
		return false;
	}

	/**
	 * The evaluator is not used: the result is a copy of this reference, subclass fields included.
	 */
	public IEndpointReference resolve(IApplicationProcessELEvaluator evaluator)
	{
		try
		{
			return (IEndpointReference) clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}
}

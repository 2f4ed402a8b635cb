/*
 * Unchecked runtime exception, built either without a message or with one passed on to
 * RuntimeException.
 */
package com.lorvemex.coreProcessing.broadcast.actions;

public class RetryLimitException extends RuntimeException 
{
	private static final long serialVersionUID = 1L;

	public RetryLimitException() 
	{ 
		;
	}

	public RetryLimitException(String message) 
	{
		super(message);
	}
	
}

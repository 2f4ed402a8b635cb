package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.coreProcessing.applicationUpdateDetail.ApplicationUpdateDetail;

/**
 * An application update broadcast details contains the details of an
 * application update.
 * 
 */
public interface IApplicationUpdateBroadcastDetails
    extends IBroadcastDetails
{
	 /** Sets the application update detail for this application update broadcast.
     * 
     * @param applicationUpdateDetail The application update detail to set on this
     *                                application update broadcast details.
     */
	public void setApplicationUpdateDetail(ApplicationUpdateDetail applicationUpdateDetail);

	/**
     * Gets the application update detail for this application update broadcast.
     * 
     * @return The application update detail for this application update broadcast
     *         details.
     */
	public ApplicationUpdateDetail getApplicationUpdateDetail();
}

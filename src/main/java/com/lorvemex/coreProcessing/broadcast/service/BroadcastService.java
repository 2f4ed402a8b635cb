/*
 * Exposes a checkBroadcastStatus SOAP operation. It rejects a request that has no broadcast key,
 * then has a fresh LoadBroadcastStatusAction look up the job status for that key. It returns the
 * status wrapped in a new response object. A UIProcessException from the lookup is logged and
 * turned into a BroadcastInvokeFault, so callers see only faults.
 */
package com.lorvemex.coreProcessing.broadcast.service;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.broadcast.CheckBroadcastStatusResponse;
import com.lorvemex.coreProcessing.broadcast.ICheckBroadcastStatusRequest;
import com.lorvemex.coreProcessing.broadcast.ICheckBroadcastStatusResponse;
import com.lorvemex.coreProcessing.broadcast.actions.LoadBroadcastStatusAction;
import com.lorvemex.coreUI.processes.UIProcessException;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://www.lorvemex.com/core", serviceName = "BroadcastService")
public class BroadcastService {

	private static final Logger logger = Logger.getLogger(BroadcastService.class);

	@WebMethod(action = "urn:checkBroadcastStatus", operationName = "checkBroadcastStatus")
	@RequestWrapper(className = "com.lorvemex.coreProcessing.broadcast.CheckBroadcastStatusRequest")
	@ResponseWrapper(className = "com.lorvemex.coreProcessing.broadcast.CheckBroadcastStatusResponse")
	public ICheckBroadcastStatusResponse checkBroadcastStatus(
			final ICheckBroadcastStatusRequest request) throws BroadcastInvokeFault {
		// The request itself must be non-null, because it is dereferenced here. The key is checked
		// before any action or response object is built.
		if (null == request.getBroadcastKey()) {
			throw new BroadcastInvokeFault("INVALID_REQUEST_DATA",
					"Required data 'broadcastKey' missing");
		}
		try {
			// A new action is created on each call, so no state is shared between requests.
			LoadBroadcastStatusAction checkAction = new LoadBroadcastStatusAction();
			ICheckBroadcastStatusResponse response = new CheckBroadcastStatusResponse();
			// The lookup result goes straight into the response without further checks.
			response.setBroadcastJobStatus(checkAction.getBroadcastStatus(request.getBroadcastKey()));
			return response;
		} catch (UIProcessException e) {
			// The fault carries the cause's message after a fixed prefix. Its code matches the
			// FAILED_TO_LOAD_BROADCAST_STATUS constant.
			logger.log(1000, "Failed to load broadcast status. ", e);
			throw new BroadcastInvokeFault("FAILED_TO_LOAD_BROADCAST_STATUS", "Failed to load broadcast status. " + e.getMessage());
		}
	}
}

package com.lorvemex.coreProcessing.entityDistributionDetails;

import com.lorvemex.core.servers.IServer;

/**
 * Entity Distribution Detail Server Interface.
 *
 */
public interface IEntityDistributionDetailServer extends IServer<IEntityDistributionDetailKey, IEntityDistributionDetail> {
}

package com.lorvemex.coreProcessing.updateDetail;

import com.lorvemex.core.servers.IServer;

/**
 * This interface is the base interface for all update detail servers.
 */
public interface IUpdateDetailServer extends IServer<IUpdateDetailKey, IUpdateDetail> {
}

/*
 * Server contract pairing update-target keys with update-target entities; it adds no methods.
 */
package com.lorvemex.coreProcessing.updateTarget;

import com.lorvemex.core.servers.IServer;

public interface IUpdateTargetServer extends IServer<IUpdateTargetKey, IUpdateTarget> {

}

// Stand-in for the absent framework: a connection to a queue provider.
package com.lorvemex.core.queues.connection;


public interface IQueueConnection {
}

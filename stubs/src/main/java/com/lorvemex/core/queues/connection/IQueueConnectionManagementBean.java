// Stand-in for the absent framework: manages the connections of a queue provider.
package com.lorvemex.core.queues.connection;


public interface IQueueConnectionManagementBean {
}

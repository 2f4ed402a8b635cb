// Stand-in for the absent framework: the settings of a service run by several threads.
package com.lorvemex.core.services.definitions;


public interface IMultiThreadedServiceDefinition extends IServiceDefinition {
}

// Stand-in for the absent framework: visits the connected processes of a process-connections definition.
package com.lorvemex.core.queues.connection;


public interface IProcessConnectionResolverVisitor {
    boolean visit(Object object);
}

// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.queues.connection;


public interface IProcessConnectionResolverVisitor {
    boolean visit(Object object);
}

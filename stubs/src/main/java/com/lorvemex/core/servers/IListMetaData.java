// Stand-in for the absent framework: the definition of a list of an entity server.
package com.lorvemex.core.servers;


public interface IListMetaData {
}

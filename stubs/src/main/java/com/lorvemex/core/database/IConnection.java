// Stand-in for the absent framework: a connection of a data session.
package com.lorvemex.core.database;


public interface IConnection {
}

// Stand-in for the absent framework: a transaction received from a device or application.
package com.lorvemex.core.transaction;


public interface ITransaction {
}

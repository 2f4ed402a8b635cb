// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.transaction;


public interface ITransaction {
}

// Stand-in for the absent framework: a property a list is ordered by.
package com.lorvemex.core.servers;


public interface IOrderByProperty {
}

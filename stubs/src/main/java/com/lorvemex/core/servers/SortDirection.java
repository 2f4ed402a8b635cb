// Stand-in for the absent framework: the directions of list order.
package com.lorvemex.core.servers;


public enum SortDirection {
    ASCENDING, DESCENDING;
}

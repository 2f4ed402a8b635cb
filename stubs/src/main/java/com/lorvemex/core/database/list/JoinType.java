// Stand-in for the absent framework: the kinds of list joins.
package com.lorvemex.core.database.list;


public enum JoinType {
    LEFT_OUTER_JOIN;
}

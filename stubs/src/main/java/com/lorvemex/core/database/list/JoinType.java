// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.list;


public enum JoinType {
    LEFT_OUTER_JOIN;
}

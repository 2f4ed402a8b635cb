// Stand-in for the absent framework: a join of a list to another entity's table.
package com.lorvemex.core.database.list;


public interface IEntityJoin {
    void setForcedApplicable(boolean forced);
}

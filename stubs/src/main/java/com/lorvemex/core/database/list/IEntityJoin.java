// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.list;


public interface IEntityJoin {
    void setForcedApplicable(boolean forced);
}

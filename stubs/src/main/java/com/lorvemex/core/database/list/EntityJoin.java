// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.list;

import javax.xml.namespace.QName;

public class EntityJoin implements IEntityJoin {
    public EntityJoin() { }
    public EntityJoin(String alias, QName joinedEntityQName, String[] fromColumns, String[] toColumns, JoinType type) { }
    public void setForcedApplicable(boolean forced) {}
}

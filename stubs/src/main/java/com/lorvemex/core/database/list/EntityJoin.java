// Stand-in for the absent framework: a join of a list to another entity's table under an alias.
package com.lorvemex.core.database.list;

import javax.xml.namespace.QName;

/**
 * A LEFT OUTER JOIN (the one JoinType) ON t1.from = alias.to (properties, each through its
 * entity's mapping); filters named "alias.property" filter on the joined table. The join is made
 * when such a filter is used, or always when forced.
 */
public class EntityJoin implements IEntityJoin {
    private final String alias;
    private final QName joinedEntityQName;
    private final String[] fromProperties;
    private final String[] toProperties;
    private boolean forced;

    public EntityJoin(String alias, QName joinedEntityQName, String[] fromColumns, String[] toColumns, JoinType type) {
        this.alias = alias;
        this.joinedEntityQName = joinedEntityQName;
        this.fromProperties = fromColumns;
        this.toProperties = toColumns;
    }

    public String getAlias() { return alias; }

    public QName getJoinedEntityQName() { return joinedEntityQName; }

    public String[] getFromProperties() { return fromProperties; }

    public String[] getToProperties() { return toProperties; }

    public boolean isForcedApplicable() { return forced; }

    public void setForcedApplicable(boolean forced) { this.forced = forced; }
}

// Stand-in for the absent framework: a schema upgrade from one version of an entity's mapping to the next.
package com.lorvemex.core.database.upgrades;

import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.persistence.mapping.IEntityMapping;

/**
 * Without overrides the versions come from the class name (…1_2To1_3 or …1_9_To2_0); the schema
 * manager brings the table to the post-upgrade (else the current) mapping, copies the post-upgrade
 * column translations, then calls executePostUpgrade.
 */
public abstract class BaseDBUpgrade implements IDBUpgrade {
    private static final Pattern VERSIONS = Pattern.compile("(\\d+(?:_\\d+)*)_?To_?(\\d+(?:_\\d+)*)$");

    private IEntityMapping preUpgradeEntityMapping;
    private IEntityMapping postUpgradeEntityMapping;

    public BaseDBUpgrade() { }

    public IVersion getPreUpgradeVersion() { return versionFromName(1); }

    public IVersion getPostUpgradeVersion() { return versionFromName(2); }

    private IVersion versionFromName(int group) {
        Matcher m = VERSIONS.matcher(getClass().getSimpleName());
        return m.find() ? Version.getInstance(m.group(group).replace('_', '.')) : null;
    }

    public void setPreUpgradeEntityMapping(IEntityMapping mapping) { this.preUpgradeEntityMapping = mapping; }

    public void setPostUpgradeEntityMapping(IEntityMapping mapping) { this.postUpgradeEntityMapping = mapping; }

    public IEntityMapping getPreUpgradeEntityMapping() { return preUpgradeEntityMapping; }

    public IEntityMapping getPostUpgradeEntityMapping() { return postUpgradeEntityMapping; }

    /** Old column to new column: values the schema manager copies once the table follows the mapping; none by default. */
    public Map<String, String> getPostUpgradeColumnTranslations() { return Collections.emptyMap(); }

    /** Work after the table follows the mapping; none by default. */
    public void executePostUpgrade(IDBConnection conn, IEntityMapping mapping) throws DatabaseException { }
}

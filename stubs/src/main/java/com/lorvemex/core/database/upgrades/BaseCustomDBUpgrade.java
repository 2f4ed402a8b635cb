// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.upgrades;


public abstract class BaseCustomDBUpgrade extends BaseDBUpgrade implements ICustomDBUpgrade {
    public BaseCustomDBUpgrade() { }
    public BaseCustomDBUpgrade(String preUpgradeVersion, String postUpgradeVersion) { }
}

// Stand-in for the absent framework: the key of a group (a region of devices).
package com.lorvemex.core.group;

import com.lorvemex.core.entities.IEntityKey;

public interface IGroupKey extends IEntityKey {
}

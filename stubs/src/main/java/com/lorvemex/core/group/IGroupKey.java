// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.group;

import com.lorvemex.core.entities.IEntityKey;

public interface IGroupKey extends IEntityKey {
}

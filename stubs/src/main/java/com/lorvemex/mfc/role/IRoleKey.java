// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.mfc.role;

import com.lorvemex.core.entities.IEntityKey;

public interface IRoleKey extends IEntityKey {
}

// Stand-in for the absent framework: the key of a role.
package com.lorvemex.mfc.role;

import com.lorvemex.core.entities.IEntityKey;

public interface IRoleKey extends IEntityKey {
}

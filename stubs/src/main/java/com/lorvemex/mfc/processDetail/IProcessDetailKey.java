// Stand-in for the absent framework: the key of a process detail.
package com.lorvemex.mfc.processDetail;

import com.lorvemex.core.entities.IEntityKey;

public interface IProcessDetailKey extends IEntityKey {
}

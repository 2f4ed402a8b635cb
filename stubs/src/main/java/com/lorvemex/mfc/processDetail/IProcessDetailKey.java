// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.mfc.processDetail;

import com.lorvemex.core.entities.IEntityKey;

public interface IProcessDetailKey extends IEntityKey {
}

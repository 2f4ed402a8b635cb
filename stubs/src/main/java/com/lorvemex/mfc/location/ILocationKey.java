// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.mfc.location;

import com.lorvemex.core.entities.IEntityKey;

public interface ILocationKey extends IEntityKey {
}

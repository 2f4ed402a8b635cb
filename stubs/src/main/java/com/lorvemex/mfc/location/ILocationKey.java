// Stand-in for the absent framework: the key of a location.
package com.lorvemex.mfc.location;

import com.lorvemex.core.entities.IEntityKey;

public interface ILocationKey extends IEntityKey {
}

// Stand-in for the absent framework: the key of a stored transform.
package com.lorvemex.core.data.transform;

import com.lorvemex.core.entities.IEntityKey;

public interface ITransformKey extends IEntityKey {
}

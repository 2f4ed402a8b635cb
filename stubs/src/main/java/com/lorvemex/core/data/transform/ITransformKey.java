// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.transform;

import com.lorvemex.core.entities.IEntityKey;

public interface ITransformKey extends IEntityKey {
}

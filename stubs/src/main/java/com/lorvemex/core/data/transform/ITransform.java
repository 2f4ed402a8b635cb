// Stand-in for the absent framework: an XSLT transform, an entity.
package com.lorvemex.core.data.transform;

import com.lorvemex.core.entities.IEntity;

public interface ITransform extends IEntity {
    String getSystemId();
}

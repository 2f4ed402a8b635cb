// Stand-in for the absent framework: a transform (XSLT stylesheet) known by its system id.
package com.lorvemex.core.data.transform;

import com.lorvemex.core.entities.IEntity;

public interface ITransform extends IEntity {
    String getSystemId();
}

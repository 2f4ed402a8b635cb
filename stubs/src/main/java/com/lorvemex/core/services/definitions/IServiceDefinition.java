// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.services.definitions;

import com.lorvemex.core.entities.IEntity;

public interface IServiceDefinition extends IEntity {
}

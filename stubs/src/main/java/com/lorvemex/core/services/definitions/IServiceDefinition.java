// Stand-in for the absent framework: the settings of a service, an entity.
package com.lorvemex.core.services.definitions;

import com.lorvemex.core.entities.IEntity;

public interface IServiceDefinition extends IEntity {
}

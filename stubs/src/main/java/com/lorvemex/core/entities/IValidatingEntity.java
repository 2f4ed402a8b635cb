// Stand-in for the absent framework: an entity that checks its own rules.
package com.lorvemex.core.entities;

import java.util.List;

public interface IValidatingEntity extends IEntity {
    List<IBrokenRule> validate();
}

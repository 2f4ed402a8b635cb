// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.entities;

import java.util.Date;

public interface ITimestampedEntity extends IEntity {
    Date getLastUpdated();
    void setLastUpdated(Date lastUpdated) throws PropertyValidationException;
}

// Stand-in for the absent framework: the key of an entity, its components as {name, value} pairs.
package com.lorvemex.core.entities;

import javax.xml.namespace.QName;

public interface IEntityKey extends IEntity {
    QName getKeyedEntityQName();
    String[][] getComponents();
}

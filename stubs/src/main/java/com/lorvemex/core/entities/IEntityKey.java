// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.entities;

import javax.xml.namespace.QName;

public interface IEntityKey extends IEntity {
    QName getKeyedEntityQName();
    String[][] getComponents();
}

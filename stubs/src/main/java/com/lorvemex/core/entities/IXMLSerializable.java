// Stand-in for the absent framework: marks an object that is written to XML.
package com.lorvemex.core.entities;


public interface IXMLSerializable {
}

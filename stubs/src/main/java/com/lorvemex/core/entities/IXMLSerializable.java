// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.entities;


public interface IXMLSerializable {
}

// Stand-in for the absent framework: marks a class that names a message resource bundle.
package com.lorvemex.core.resources;


public interface IMessageResourceBundle {
}

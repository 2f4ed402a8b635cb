// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.resources;


public interface IMessageResourceBundle {
}

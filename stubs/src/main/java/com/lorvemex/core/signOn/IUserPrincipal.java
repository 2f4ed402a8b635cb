// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.signOn;


public interface IUserPrincipal {
    String getUserId();
}

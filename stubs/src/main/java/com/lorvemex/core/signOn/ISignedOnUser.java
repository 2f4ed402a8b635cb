// Stand-in for the absent framework: the user signed on to the application.
package com.lorvemex.core.signOn;


public interface ISignedOnUser {
}

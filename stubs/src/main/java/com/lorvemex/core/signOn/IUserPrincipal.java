// Stand-in for the absent framework: a user's identity with the credentials to sign on somewhere.
package com.lorvemex.core.signOn;

import java.io.Serializable;

public interface IUserPrincipal extends Serializable {
    String getUserId();
}

// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.signOn;

import java.util.Map;

public class UserPasswordPrincipal implements IUserPrincipal {
    public UserPasswordPrincipal() { }
    public String getUserId() { return null; }
    public String getPassword() { return null; }
    public Map<String,String> getCredentialProperties() { return null; }
}

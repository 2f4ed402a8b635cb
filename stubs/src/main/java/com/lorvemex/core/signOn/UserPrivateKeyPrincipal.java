// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.signOn;

import java.util.Map;

public class UserPrivateKeyPrincipal implements IUserPrincipal {
    public UserPrivateKeyPrincipal() { }
    public String getUserId() { return null; }
    public byte[] getPrivateKey() { return null; }
    public String getRandomPassword() { return null; }
    public Map<String,String> getCredentialProperties() { return null; }
}

// Stand-in for the absent framework: a user id with a password and connection properties, bound to XML.
package com.lorvemex.core.signOn;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserPasswordPrincipal", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "userPasswordPrincipal", namespace = "http://www.lorvemex.com/core")
public class UserPasswordPrincipal implements IUserPrincipal {
    private static final long serialVersionUID = 1L;
    private String userId;
    private String password;
    private HashMap<String, String> credentialProperties = new HashMap<>();

    public UserPasswordPrincipal() { }

    public UserPasswordPrincipal(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    public String getUserId() { return userId; }
    public String getPassword() { return password; }
    /** The live map, e.g. sftpHost and sftpPort. */
    public Map<String,String> getCredentialProperties() { return credentialProperties; }
}

// Stand-in for the absent framework: a user id with a private key, its passphrase and connection properties, bound to XML.
package com.lorvemex.core.signOn;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** In XML the private key is base64. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserPrivateKeyPrincipal", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "userPrivateKeyPrincipal", namespace = "http://www.lorvemex.com/core")
public class UserPrivateKeyPrincipal implements IUserPrincipal {
    private static final long serialVersionUID = 1L;
    private String userId;
    private byte[] privateKey;
    private String randomPassword;
    private HashMap<String, String> credentialProperties = new HashMap<>();

    public UserPrivateKeyPrincipal() { }

    /** @param randomPassword the passphrase of the private key */
    public UserPrivateKeyPrincipal(String userId, byte[] privateKey, String randomPassword) {
        this.userId = userId;
        this.privateKey = privateKey;
        this.randomPassword = randomPassword;
    }

    public String getUserId() { return userId; }
    public byte[] getPrivateKey() { return privateKey; }
    public String getRandomPassword() { return randomPassword; }
    /** The live map, e.g. sftpHost and sftpPort. */
    public Map<String,String> getCredentialProperties() { return credentialProperties; }
}

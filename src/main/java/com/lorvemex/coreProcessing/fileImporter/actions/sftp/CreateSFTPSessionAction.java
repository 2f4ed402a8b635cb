/*
 * Builds and connects an SFTP session from the user principal's credentials, then stores it in the
 * output data along with a remote and a local working directory for later actions. The principal's
 * type decides how it logs in. A password principal sets a session password, and a private key
 * principal adds a key identity to the JSch instance. The credential properties map supplies the
 * host key checking flag, the known hosts file, the host, the port and both directory overrides.
 * The download, list, move and disconnect actions in this package read the session under the same
 * data type, so this action has to run before them.
 */
package com.lorvemex.coreProcessing.fileImporter.actions.sftp;

import com.lorvemex.commonUI.CommonUIDataTypes;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.signOn.IUserPrincipal;
import com.lorvemex.core.signOn.UserPasswordPrincipal;
import com.lorvemex.core.signOn.UserPrivateKeyPrincipal;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.NetworkUtils;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import java.io.File;
import java.util.Map;
import java.util.Properties;

@Inputs(
{
    @Input(name="lorvemex.commonUI.UserPrincipal",type=IUserPrincipal.class),
    @Input(name="lorvemex.coreProcessing.RemoteSFTPSubDirectory",type=String.class)
})

@Outputs(
{ 
    @Output(name="lorvemex.coreProcessing.SFTPSession",type=Session.class),
    @Output(name="lorvemex.coreProcessing.RemoteSFTPDirectory",type=String.class)
})

@Outcomes({"Success","Fail"})
/**
 * To create remote sftp session to connect to remote sftp environment
 */
public class CreateSFTPSessionAction implements IUIAction
{

    private static final long serialVersionUID = 1L;

    private static final Logger logger = Logger.getLogger(CreateSFTPSessionAction.class);
    
    // Remote base used when the credential properties give no "sftpQueueDirectory".
    private static final String DEFAULT_REMOTE_ROOT_DIR = "/";
    
    // Folder name appended to the application home to make the default local directory; for
    // example, home "/opt/app" gives "/opt/app/sftpImport" where the separator is '/'.
    private static final String DEFAULT_LOCAL_ROOT_DIR = "sftpImport";
    
    // JSch session config key, set below to either "yes" or "no".
    private static final String STRICT_HOST_KEY_CHECK = "StrictHostKeyChecking";
    
    // Returns Fail without connecting when the host is empty, and returns Success once the session
    // is connected and the directory outputs are set. Any exception while building or connecting
    // the session is wrapped in ApplicationProcessException.
    public IApplicationProcessOutcome execute( IApplicationProcessData inputData, IApplicationProcessData outputData ) throws UIProcessException, ApplicationProcessException
    {
        IUserPrincipal userPrincipal =  (IUserPrincipal) UIActionFunctions.getRequiredDataItem( inputData, CommonUIDataTypes.USER_PRINCIPAL );
        // The optional sub directory is appended to both the remote and the local directory
        // further down.
        String subDirectory = (String) UIActionFunctions.getOptionalDataItem( inputData, CoreProcessingDataTypes.SFTP_REMOTE_SUB_DIRECTORY );
        String remoteDirectory = DEFAULT_REMOTE_ROOT_DIR;
        String localDirectory = PropertyRegistry.getApplicationHome() + File.separatorChar + DEFAULT_LOCAL_ROOT_DIR;
        // Filled by whichever principal branch matches, and read without a null check from here
        // on.
        Map<String, String> credentialProperties = null;
        boolean keyBasedAuthenication=false;
        String userId = userPrincipal.getUserId();
        String password = null;
        byte[] privateKey = null; 
        String randomPassword = null;
        // Only these two principal types are accepted; any other type throws before any network
        // work starts.
        if(userPrincipal instanceof UserPasswordPrincipal)
        {
            UserPasswordPrincipal userPasswordProperitesPrincipal = (UserPasswordPrincipal) userPrincipal;;
            credentialProperties = (Map<String, String>)userPasswordProperitesPrincipal.getCredentialProperties();
            password = userPasswordProperitesPrincipal.getPassword();
        }
        else if(userPrincipal instanceof UserPrivateKeyPrincipal)
        {
            UserPrivateKeyPrincipal userPrivateKeyPropertiesPrincipal = (UserPrivateKeyPrincipal)userPrincipal;
            credentialProperties = (Map<String, String>)userPrivateKeyPropertiesPrincipal.getCredentialProperties();
            privateKey = userPrivateKeyPropertiesPrincipal.getPrivateKey();
            randomPassword = userPrivateKeyPropertiesPrincipal.getRandomPassword();
            keyBasedAuthenication=true;
        }
        else
        {
            throw new UIProcessException("InvalidData", "The variable '" 
                    + CommonUIDataTypes.USER_PRINCIPAL.getName() + "' is in wrong data type");
        }
        Session sftpSession = null;
        try
        {
        	JSch ssh = new JSch();
        	Properties config = new Properties();
        	String strictHostKeyCheck = credentialProperties.get("strictHostKeyCheck");
        	// A missing or empty value counts as true. Any other value is read by Boolean.valueOf,
        	// so only "true" in any case keeps checking on, and a value such as "yes" turns it
        	// off.
        	if ( StringUtils.isEmpty( strictHostKeyCheck ) || Boolean.valueOf( strictHostKeyCheck ) ) {	
        		//if the strictHostKeyCheck is true or not set, validate the host key with the known hosts provided in the knownHostsFile.
        		config.put(STRICT_HOST_KEY_CHECK, "yes");
        		ssh.setKnownHosts(credentialProperties.get("knownHostsFile"));
            }
        	else {
        		//if the strictHostKeyCheck is false, host key check will not happen.
        		config.put(STRICT_HOST_KEY_CHECK, "no");
        	}
        	
        	String sftpHost = credentialProperties.get("sftpHost");
            if(StringUtils.isEmpty(sftpHost))
            {
                // Fails here before any session object has been created, so there is nothing to
                // close.
                logger.log(1000, "Sftp host is empty");
                return CoreUIOutcomes.FAIL_OUTCOME;
            }
            int sftpPort = NetworkUtils.parsePortValue(credentialProperties.get("sftpPort"));
            sftpSession = ssh.getSession(userId,sftpHost,sftpPort);
            sftpSession.setConfig(config);
            // A daemon thread means the session's background reader does not keep the JVM running
            // on its own.
            sftpSession.setDaemonThread(true);
            
            /*
             * If the SFTP session is to be established based on the private key,
             * add the privateKey as an identity to the JSch instance.
             * If the SFTP is to be established based on the password,
             * set the password to sftpSession.
             */
            if(keyBasedAuthenication){
            	// Adds the key under the user id, with no public key and the random password's
            	// bytes as passphrase. This must happen before connect, because authentication
            	// runs inside connect.
            	ssh.addIdentity(userId, privateKey, null, randomPassword.getBytes());
            }
            else {
            	sftpSession.setPassword(password);
            }
            // Runs the handshake, the host key check and authentication; any failure is caught
            // below and rethrown as ApplicationProcessException.
            sftpSession.connect();
        }
        catch(Exception ex)
        {
            throw new ApplicationProcessException(ex, "Failed establish sftp session");
        }
        // The session is published before the directories are worked out; the directory steps
        // below make no further network calls.
        outputData.setData(CoreProcessingDataTypes.SFTP_SESSION, sftpSession);
        
        // A non-empty "sftpQueueDirectory" replaces the "/" root.
        if(StringUtils.notEmpty(credentialProperties.get("sftpQueueDirectory")))
        {
            remoteDirectory = credentialProperties.get("sftpQueueDirectory");
        }
        if(StringUtils.notEmpty(subDirectory))
        {
            // For example, queue directory "/in" with sub directory "orders" gives "/in/orders",
            // and with no queue directory it gives "//orders".
            remoteDirectory = remoteDirectory + "/" + subDirectory;
        }
        outputData.setData(CoreProcessingDataTypes.SFTP_REMOTE_DIRECTORY, remoteDirectory);
        
        // A non-empty "sftpLocalDirectory" replaces the application-home default.
        if(StringUtils.notEmpty(credentialProperties.get("sftpLocalDirectory")))
        {
            localDirectory = credentialProperties.get("sftpLocalDirectory");
        }
        if(StringUtils.notEmpty(subDirectory))
        {
            // For example, "/data/in" with sub directory "orders" gives "/data/in/orders"; the
            // join uses '/', not the platform separator.
            localDirectory = localDirectory + "/" + subDirectory;
        }
        outputData.setData(CoreProcessingDataTypes.SFTP_LOCAL_DIRECTORY, localDirectory);

        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}

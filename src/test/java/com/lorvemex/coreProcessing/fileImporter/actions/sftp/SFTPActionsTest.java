package com.lorvemex.coreProcessing.fileImporter.actions.sftp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.KeyPair;
import com.jcraft.jsch.Session;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.signOn.UserPasswordPrincipal;
import com.lorvemex.core.signOn.UserPrivateKeyPrincipal;
import com.lorvemex.core.utilities.PropertyRegistry;

import host.Host;

/** Fetch files from an in-process SFTP server on 127.0.0.1: connect, list, download, move, disconnect. */
class SFTPActionsTest {
    /**
     * Prefix of the action class names; Host.runAction is given the full class name.
     */
    private static final String P = "com.lorvemex.coreProcessing.fileImporter.actions.sftp.";
    private static SshServer server;

    @TempDir
    static Path root;

    @BeforeAll
    static void start() throws Exception {
        // Each test class points the core config at its own named in-memory Derby database, so
        // these classes share no rows.
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:sftpActions;create=true");
        Files.createDirectories(root.resolve("upload"));
        Files.writeString(root.resolve("upload/a.csv"), "exportTypeId,name\n");
        server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        // Port 0 lets the OS pick a free port; server.getPort() read after start() returns the
        // bound port, which principal() and the known_hosts line use.
        server.setPort(0);
        SimpleGeneratorHostKeyProvider hostKey = new SimpleGeneratorHostKeyProvider();
        server.setKeyPairProvider(hostKey);
        // Only the pair importer/secret passes password authentication; principal("") still uses
        // this pair, so its failure comes from the empty host.
        server.setPasswordAuthenticator((user, password, session) -> "importer".equals(user) && "secret".equals(password));
        // Any public key is accepted for user keyed, so the key test checks that the client can
        // decrypt and offer a passphrase-protected key, not that a particular key matches.
        server.setPublickeyAuthenticator((user, key, session) -> "keyed".equals(user));
        server.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        // SFTP paths resolve under root, so /upload/a.csv is root/upload/a.csv and the move can be
        // checked on the local disk.
        server.setFileSystemFactory(new VirtualFileSystemFactory(root));
        server.start();
        // Written after start() because the entry needs the bound port; it uses the bracketed
        // [host]:port form for a non-default port, followed by the public half of the generated
        // host key.
        Files.writeString(root.resolve("known_hosts"), "[127.0.0.1]:" + server.getPort() + " "
            + PublicKeyEntry.toString(hostKey.loadKeys(null).iterator().next().getPublic()) + "\n");
        // An empty known-hosts file, used by the refusal test so that no key is known for the
        // server.
        Files.writeString(root.resolve("other_hosts"), "");
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop(true);
    }

    @Test
    void listsDownloadsAndMovesAFile(@TempDir Path local) throws Exception {
        Host.Result created = Host.runAction(P + "CreateSFTPSessionAction", Map.of("lorvemex.commonUI.UserPrincipal", principal("127.0.0.1")));
        assertEquals("Success", created.getOutcome());
        // The create action also hands back the principal's sftpQueueDirectory as the remote
        // directory.
        assertEquals("/upload", created.get("lorvemex.coreProcessing.RemoteSFTPDirectory"));
        Session session = created.get("lorvemex.coreProcessing.SFTPSession");

        Host.Result listed = Host.runAction(P + "ListFilesInSFTPDirectoryAction",
            Map.of("lorvemex.coreProcessing.SFTPSession", session, "lorvemex.commonUI.DirectoryPath", "/upload"));
        assertEquals("Success", listed.getOutcome());
        // The list holds bare names, not paths; the known_hosts files sit in root, outside
        // /upload, so a.csv is the only entry.
        assertEquals(List.of("a.csv"), listed.get("lorvemex.coreProcessing.SFTPFileList"));

        Host.Result downloaded = Host.runAction(P + "DownloadFileFromSFTPAction", Map.of("lorvemex.coreProcessing.SFTPSession", session,
            "lorvemex.coreProcessing.SFTPFilePath", "/upload/a.csv", "lorvemex.commonUI.DirectoryPath", local.toString()));
        // The downloaded File lands in the local temp directory and must hold the seeded bytes
        // unchanged.
        assertEquals("exportTypeId,name\n", Files.readString(((File) downloaded.get("lorvemex.commonUI.File")).toPath()));

        Host.runAction(P + "MoveFileFromSFTPAction", Map.of("lorvemex.coreProcessing.SFTPSession", session,
            "lorvemex.commonUI.SourceFilename", "/upload/a.csv", "lorvemex.commonUI.TargetFilename", "/upload/a.csv.done"));
        assertTrue(Files.exists(root.resolve("upload/a.csv.done")));

        Host.runAction(P + "DisconnectSFTPSessionAction", Map.of("lorvemex.coreProcessing.SFTPSession", session));
        // The disconnect action closes the very Session object the test still holds.
        assertFalse(session.isConnected());

        // An empty sftpHost makes the create action report Fail as its outcome, whereas an unknown
        // host key (last test) throws.
        assertEquals("Fail", Host.runAction(P + "CreateSFTPSessionAction", Map.of("lorvemex.commonUI.UserPrincipal", principal(""))).getOutcome());
    }

    @Test
    void connectsWithAPrivateKeyAndItsPassphrase() throws Exception {
        ByteArrayOutputStream key = new ByteArrayOutputStream();
        // A 2048-bit RSA key written encrypted under the passphrase "phrase"; the principal
        // carries both, so the action has to decrypt the key to log in.
        KeyPair.genKeyPair(new JSch(), KeyPair.RSA, 2048).writePrivateKey(key, "phrase".getBytes());
        UserPrivateKeyPrincipal principal = new UserPrivateKeyPrincipal("keyed", key.toByteArray(), "phrase");
        // Copies host, port, queue directory and known-hosts path from a password principal onto
        // the key principal.
        principal.getCredentialProperties().putAll(principal("127.0.0.1").getCredentialProperties());
        Session session = Host.runAction(P + "CreateSFTPSessionAction", Map.of("lorvemex.commonUI.UserPrincipal", principal))
            .get("lorvemex.coreProcessing.SFTPSession");
        assertTrue(session.isConnected());
        session.disconnect();
    }

    @Test
    void refusesAServerMissingFromTheKnownHosts() {
        UserPasswordPrincipal principal = principal("127.0.0.1");
        // Swapping in the empty known-hosts file makes host-key checking reject the server, and
        // that failure surfaces as ApplicationProcessException.
        principal.getCredentialProperties().put("knownHostsFile", root.resolve("other_hosts").toString());
        assertThrows(ApplicationProcessException.class,
            () -> Host.runAction(P + "CreateSFTPSessionAction", Map.of("lorvemex.commonUI.UserPrincipal", principal)));
    }

    /**
     * Builds the importer/secret principal for the given host plus the bound port, /upload queue
     * directory and pinned known_hosts path.
     */
    private static UserPasswordPrincipal principal(String host) {
        UserPasswordPrincipal principal = new UserPasswordPrincipal("importer", "secret");
        principal.getCredentialProperties().put("sftpHost", host);
        principal.getCredentialProperties().put("sftpPort", String.valueOf(server.getPort()));
        principal.getCredentialProperties().put("sftpQueueDirectory", "/upload");
        principal.getCredentialProperties().put("knownHostsFile", root.resolve("known_hosts").toString());
        return principal;
    }
}

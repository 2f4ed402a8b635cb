// Stand-in for the absent framework: gives the handler of a file repository, which fetches its files over HTTP.
package com.lorvemex.commonUI.file.repository;

import com.lorvemex.core.utilities.PropertyRegistry;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A repository serves its files over HTTP: the file at path P of repository R is
 * {@code <endpoint URL>/R/P} (no R segment for the unnamed repository). Files are saved under
 * {@code <application home>/fileRepository/R}.
 */
public class FileRepositoryHandlerFactory {
    private static final FileRepositoryHandlerFactory INSTANCE = new FileRepositoryHandlerFactory();

    public FileRepositoryHandlerFactory() { }

    public static FileRepositoryHandlerFactory getInstance() { return INSTANCE; }

    /** A new handler of the repository, its endpoint the FileRepository.ServerUrl setting until set. */
    public IFileRepositoryHandler getHandlerForRepository(String repositoryName) {
        return new HttpFileRepositoryHandler(repositoryName == null ? "" : repositoryName);
    }

    private static final class HttpFileRepositoryHandler implements IFileRepositoryHandler {
        private final String repositoryName;
        private String endpointURL = PropertyRegistry.getCoreConfigs().getFileRepositoryServerUrl();

        HttpFileRepositoryHandler(String repositoryName) { this.repositoryName = repositoryName; }

        public void setEndpointURL(String url) { this.endpointURL = url; }

        public File retrieveFile(String repositoryPath, String fileName) {
            if (endpointURL == null || endpointURL.isEmpty()) {
                throw new IllegalStateException("No file repository URL is set (FileRepository.ServerUrl)");
            }
            String path = (repositoryName.isEmpty() ? "" : "/" + repositoryName) + "/" + repositoryPath.replace('\\', '/');
            File dir = new File(new File(PropertyRegistry.getApplicationHome(), "fileRepository"), repositoryName);
            File target = new File(dir, new File(fileName).getName());
            try {
                URI base = new URI(endpointURL.endsWith("/") ? endpointURL.substring(0, endpointURL.length() - 1) : endpointURL);
                URI uri = new URI(base.getScheme(), base.getAuthority(), base.getPath() + path, null, null);
                Files.createDirectories(dir.toPath());
                try (InputStream in = uri.toURL().openStream()) {
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                return target;
            } catch (IOException e) {
                throw new UncheckedIOException("Failed to fetch " + path + " from " + endpointURL, e);
            } catch (URISyntaxException e) {
                throw new IllegalArgumentException("Bad file repository URL " + endpointURL, e);
            }
        }
    }
}

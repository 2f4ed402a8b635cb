// Stand-in for the absent framework: the extension points of the installed packages, each with its extensions.
package com.lorvemex.core.packages;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Read from every META-INF/lorvemex/extensionPoints.xml on the class path:
 * <pre>
 * &lt;extensionPoints&gt;
 *   &lt;extensionPoint id="some.point"&gt;&lt;extension class="..an extension class"/&gt;&lt;/extensionPoint&gt;
 * &lt;/extensionPoints&gt;
 * </pre>
 */
public class ExtensionPointRegistry {
    public static final String RESOURCE = "META-INF/lorvemex/extensionPoints.xml";

    private static ExtensionPointRegistry instance;

    private final Map<String, List<String>> extensionPoints = new HashMap<>();

    private ExtensionPointRegistry() {
        try {
            Enumeration<URL> urls = ExtensionPointRegistry.class.getClassLoader().getResources(RESOURCE);
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
                    NodeList points = root.getElementsByTagName("extensionPoint");
                    for (int i = 0; i < points.getLength(); i++) {
                        Element point = (Element) points.item(i);
                        List<String> extensions = extensionPoints.computeIfAbsent(point.getAttribute("id"), id -> new ArrayList<>());
                        NodeList list = point.getElementsByTagName("extension");
                        for (int j = 0; j < list.getLength(); j++) {
                            extensions.add(((Element) list.item(j)).getAttribute("class"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Failed to read the extension points " + RESOURCE + ": " + e, e);
        }
    }

    public static synchronized ExtensionPointRegistry getInstance() {
        if (instance == null) {
            instance = new ExtensionPointRegistry();
        }
        return instance;
    }

    /** The class names of the extensions registered for the extension point, or null when the point is unknown. */
    public List<?> getExtensionPoints(String extensionPointId) {
        List<String> extensions = extensionPoints.get(extensionPointId);
        return extensions == null ? null : Collections.unmodifiableList(extensions);
    }
}

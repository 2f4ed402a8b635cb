// Stand-in for the absent framework: the host's start; boots, runs actions on one process data, calls a web-service method or shows a list filter.
package host;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.config.IPropertyConfigs;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.CursorDataList;
import com.lorvemex.core.database.list.ICursorDataList;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.database.list.InMemoryPagedListDAO;
import com.lorvemex.core.database.list.ModifiableListElement;
import com.lorvemex.core.database.list.SimpleListElement;
import com.lorvemex.core.database.schema.SchemaManager;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.factories.EntityRegistry;
import com.lorvemex.core.factories.ListFilterFactory;
import com.lorvemex.core.listFilters.IListFilter;
import com.lorvemex.core.listFilters.SelectionListFilter;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.mapping.PropertyMapping;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.XMLException;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.actions.DataSessionManagementType;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.SessionManagement;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * <pre>
 * host.Host                                         boot
 * host.Host &lt;ActionClass&gt; [name=value ...] [+ &lt;ActionClass&gt; [name=value ...] ...]
 *                                                   run actions in turn on one process data, print each one's outcome and outputs
 * host.Host --service &lt;Class&gt; &lt;method&gt; &lt;request.xml&gt;  call a web-service method, print its response or fault
 * host.Host --filter &lt;FilterName&gt; [rawValue]         print a list filter's elements (and a selection's values)
 * </pre>
 */
public final class Host {
    private static final Set<String> booted = new HashSet<>();

    private Host() { }

    public static void main(String[] args) throws Exception {
        if (args.length == 0 || "boot".equals(args[0])) {
            boot();
        } else if ("--service".equals(args[0])) {
            if (args.length != 4) {
                throw new IllegalArgumentException("usage: host.Host --service <Class> <method> <request.xml>");
            }
            String request = new String(Files.readAllBytes(new File(args[3]).toPath()), StandardCharsets.UTF_8);
            try {
                System.out.println(callService(args[1], args[2], request));
            } catch (Exception fault) {
                String code = fault instanceof XMLException ? ((XMLException) fault).getErrorCode() : null;
                System.out.println("Fault: " + fault.getClass().getName() + (code == null ? "" : " " + code) + ": " + fault.getMessage());
            }
        } else if ("--filter".equals(args[0])) {
            if (args.length < 2 || args.length > 3) {
                throw new IllegalArgumentException("usage: host.Host --filter <FilterName> [rawValue]");
            }
            printFilter(args[1], args.length > 2 ? args[2] : null);
        } else {
            boot();
            IApplicationProcessData process = new ApplicationProcessData();
            try (IDataAccessSession session = DataAccessContext.openSession()) {
                for (int i = 0; i < args.length; i++) {
                    String actionClassName = args[i];
                    Map<String, String> inputs = new LinkedHashMap<>();
                    for (i++; i < args.length && !"+".equals(args[i]); i++) {
                        int eq = args[i].indexOf('=');
                        if (eq < 0) {
                            throw new IllegalArgumentException("input not name=value: " + args[i]);
                        }
                        inputs.put(args[i].substring(0, eq), args[i].substring(eq + 1));
                    }
                    Result result;
                    try {
                        result = runAction(actionClassName, inputs, process);
                    } catch (UIProcessException e) {
                        System.err.println("Error: " + e.getErrorCode() + ": " + e.getMessage());
                        System.exit(1);
                        return;
                    } catch (Exception e) {
                        System.err.println("Error: " + e.getClass().getName() + ": " + e.getMessage());
                        for (Throwable cause = e.getCause(); cause != null; cause = cause.getCause()) {
                            System.err.println("Caused by: " + cause.getClass().getName() + ": " + cause.getMessage());
                        }
                        System.exit(1);
                        return;
                    }
                    System.out.println("Outcome: " + result.getOutcome());
                    for (IApplicationProcessDataType type : result.getOutput()) {
                        System.out.println(type.getName() + " = " + format(result.getOutput().get(type)));
                    }
                }
            }
        }
        System.exit(0); // actions may leave pool threads running (e.g. the multi-threaded transforms)
    }

    /** Settings, registry, XML context and database schema (created and upgraded); once per distinct Database.Url. */
    public static synchronized void boot() throws Exception {
        String url = String.valueOf(PropertyRegistry.getCoreConfigs().getProperty("Database.Url"));
        if (!booted.add(url)) {
            return;
        }
        XMLSerializerUtil.getContext();
        new SchemaManager().updateAllSchemas(System.out);
        for (EntityRegistry.Entry entry : EntityRegistry.getInstance().getEntries()) {
            System.out.println("Entity " + entry.getQName() + ": " + entry.getEntityClass().getName());
        }
    }

    public static Result runAction(String actionClassName, Map<String, ?> inputs) throws Exception {
        return runAction(actionClassName, inputs, new ApplicationProcessData());
    }

    /**
     * Runs the action on the process data, as one of a process's actions: the inputs are added to it first
     * (a text "$name" gives the item of that name already there; one beginning "${" is text), and its outputs after it ran.
     */
    public static Result runAction(String actionClassName, Map<String, ?> inputs, IApplicationProcessData process) throws Exception {
        boot();
        Class<?> actionClass = Class.forName(actionClassName);
        Map<String, Class<?>> declared = new LinkedHashMap<>();
        for (Class<?> c = actionClass; c != null; c = c.getSuperclass()) {
            Inputs annotation = c.getDeclaredAnnotation(Inputs.class);
            for (Input input : annotation != null ? annotation.value() : new Input[0]) {
                declared.putIfAbsent(input.name(), input.type());
            }
        }
        IApplicationProcessData out = new ApplicationProcessData();
        IUIAction action = (IUIAction) actionClass.getDeclaredConstructor().newInstance();
        IApplicationProcessOutcome outcome = inSession(actionClass, () -> {
            for (Map.Entry<String, ?> input : inputs.entrySet()) {
                Class<?> type = declared.getOrDefault(input.getKey(), Object.class);
                Object value = input.getValue();
                if (value instanceof String && ((String) value).startsWith("$") && !((String) value).startsWith("${")) {
                    value = process.get(new ApplicationProcessDataType(((String) value).substring(1), (String) null));
                } else if (value instanceof String) {
                    value = convert((String) value, type);
                }
                process.setData(new ApplicationProcessDataType(input.getKey(), type), value);
            }
            return action.execute(process, out);
        });
        for (IApplicationProcessDataType type : out) {
            process.setData(type, out.get(type));
        }
        return new Result(outcome == null ? null : outcome.getName(), out);
    }

    /** Prints each element of the named list filter, key and description; then, given a raw value, the values it selects. */
    private static void printFilter(String name, String rawValue) throws Exception {
        boot();
        IListFilter filter = ListFilterFactory.getInstance().createListFilter(name);
        if (filter == null) {
            throw new IllegalArgumentException("no list filter registered as " + name);
        }
        List<?> list = (List<?>) filter.getClass().getMethod("getList", List.class, Locale.class).invoke(filter, new ArrayList<>(), Locale.getDefault());
        for (Object element : list) {
            Object description = element instanceof ModifiableListElement ? ((ModifiableListElement<?>) element).getDescription()
                : element instanceof SimpleListElement ? ((SimpleListElement) element).getDescription() : null;
            System.out.println(((IKeyedListElement<?>) element).getKey() + "\t" + description);
        }
        if (rawValue != null) {
            filter.getClass().getMethod("setRawValue", Object.class).invoke(filter, rawValue);
        }
        if (filter instanceof SelectionListFilter && ((SelectionListFilter) filter).getValues() != null) {
            for (Object value : ((SelectionListFilter) filter).getValues()) {
                System.out.println(value);
            }
        }
    }

    public static String callService(String serviceClassName, String method, String requestXml) throws Exception {
        boot();
        Class<?> serviceClass = Class.forName(serviceClassName);
        Method target = Arrays.stream(serviceClass.getMethods())
            .filter(m -> m.getName().equals(method) && m.getParameterCount() == 1).findFirst()
            .orElseThrow(() -> new NoSuchMethodException(serviceClassName + "." + method + "(request)"));
        Object request = XMLDeserializerUtil.getInstance().createFromXML(requestXml);
        Object service = serviceClass.getDeclaredConstructor().newInstance();
        Object response = inSession(serviceClass, () -> {
            try {
                return target.invoke(service, request);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
            }
        });
        return response == null ? null : XMLSerializerUtil.getInstance().getXML(response);
    }

    /** Runs the work in a transaction of the current data session, or of a new one when none is open or @SessionManagement asks for one. */
    private static <T> T inSession(Class<?> annotated, Work<T> work) throws Exception {
        SessionManagement management = annotated.getAnnotation(SessionManagement.class);
        boolean open = !DataAccessContext.isSessionOpen()
            || management != null && management.value() == DataSessionManagementType.MAKE_NEW_SESSION;
        IDataAccessSession session = open ? DataAccessContext.openSession() : DataAccessContext.getCurrentSession();
        try {
            IDataAccessTransaction tx = session.beginTransaction();
            try {
                T result = work.run();
                tx.commit();
                return result;
            } catch (Exception | Error e) {
                tx.rollback();
                throw e;
            }
        } finally {
            if (open) {
                session.close();
            }
        }
    }

    private interface Work<T> {
        T run() throws Exception;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    static Object convert(String value, Class<?> type) throws Exception {
        if (type == String.class || type == Object.class) {
            return value;
        } else if (type == Boolean.class) {
            return Boolean.valueOf(value);
        } else if (type == Integer.class) {
            return Integer.valueOf(value.trim());
        } else if (type == Long.class) {
            return Long.valueOf(value.trim());
        } else if (type == Date.class) {
            return Date.from(LocalDateTime.parse(value.trim()).atZone(ZoneId.systemDefault()).toInstant());
        } else if (type == File.class) {
            return new File(value);
        } else if (type.isEnum()) {
            return Enum.valueOf((Class<Enum>) type, value.trim());
        } else if (type == QName.class) {
            return QName.valueOf(value.trim());
        } else if (type == com.lorvemex.core.dates.LocalTime.class) {
            return com.lorvemex.core.dates.LocalTime.valueOf(value.trim());
        } else if (type == URL.class) {
            return new URL(value.trim());
        } else if (type == byte[].class || type == InputStream.class) {
            byte[] bytes = value.startsWith("@") ? Files.readAllBytes(new File(value.substring(1)).toPath()) : value.getBytes(StandardCharsets.UTF_8);
            return type == byte[].class ? bytes : new ByteArrayInputStream(bytes);
        } else if (type == List.class || type == Set.class || type == Iterable.class) {
            List<String> items = value.startsWith("@") ? elements(new File(value.substring(1))) : Arrays.asList(value.split(","));
            return type == Set.class ? new LinkedHashSet<>(items) : new ArrayList<>(items);
        } else if (type == ICursorDataList.class) {
            return cursor(QName.valueOf(value.trim()));
        } else if (IPropertyConfigs.class.isAssignableFrom(type)) {
            return PropertyRegistry.getCoreConfigs();
        } else if (value.startsWith("<") || value.startsWith("@")) {
            String xml = value.startsWith("@")
                ? new String(Files.readAllBytes(new File(value.substring(1)).toPath()), StandardCharsets.UTF_8) : value;
            return XMLDeserializerUtil.getInstance().createFromXML(xml);
        }
        return value;
    }

    /** Each child element of the file's root, as XML text. */
    private static List<String> elements(File file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        List<String> items = new ArrayList<>();
        for (Node node = factory.newDocumentBuilder().parse(file).getDocumentElement().getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                StringWriter out = new StringWriter();
                transformer.transform(new DOMSource(node), new StreamResult(out));
                items.add(out.toString());
            }
        }
        return items;
    }

    /** Every row of the entity's table (its unfiltered listAll), each with every mapped column, the object XML too, by property name. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static ICursorDataList<IKeyedListElement> cursor(QName entity) throws Exception {
        InMemoryPagedListDAO dao = (InMemoryPagedListDAO) DataAccessContext.getCurrentSession().createListDAO();
        dao.setEntityQName(entity);
        dao.setDataColumns(MappingManager.getInstance().getMapping(entity).getPropertyMappings().stream()
            .map(p -> ((PropertyMapping) p).getPropertyName()).toArray(String[]::new));
        return new CursorDataList<>(dao.list(new ListCriteria()));
    }

    /** A value as printed: JAXB-bound ones as XML, dates in ISO form, collections element by element. */
    private static String format(Object value) {
        if (value == null) {
            return "null";
        } else if (value.getClass().isAnnotationPresent(XmlRootElement.class) || value instanceof IEntity) {
            try {
                return XMLSerializerUtil.getInstance().getXML(value);
            } catch (XMLException e) {
                return value.toString();
            }
        } else if (value instanceof Date) {
            LocalDateTime time = LocalDateTime.ofInstant(((Date) value).toInstant(), ZoneId.systemDefault());
            return time.format(DateTimeFormatter.ofPattern(time.getNano() == 0 ? "uuuu-MM-dd'T'HH:mm:ss" : "uuuu-MM-dd'T'HH:mm:ss.SSS"));
        } else if (value instanceof Collection) {
            StringBuilder text = new StringBuilder("(" + ((Collection<?>) value).size() + ")");
            for (Object element : (Collection<?>) value) {
                text.append(System.lineSeparator()).append(format(element));
            }
            return text.toString();
        } else if (value instanceof Object[]) {
            return Arrays.toString((Object[]) value);
        }
        return value.toString();
    }

    /** The outcome of a run and its output items. */
    public static final class Result {
        private final String outcome;
        private final IApplicationProcessData output;

        Result(String outcome, IApplicationProcessData output) {
            this.outcome = outcome;
            this.output = output;
        }

        public String getOutcome() { return outcome; }

        public IApplicationProcessData getOutput() { return output; }

        /** The output item of that name, or null when there is none. */
        @SuppressWarnings("unchecked")
        public <T> T get(String name) { return (T) output.get(new ApplicationProcessDataType(name, (String) null)); }
    }
}

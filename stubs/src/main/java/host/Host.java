// Stand-in for the absent framework: the host's start; boots, runs one action or calls one web-service method.
package host;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.namespace.QName;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.schema.SchemaManager;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.factories.EntityRegistry;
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
 * host.Host &lt;ActionClass&gt; [name=value ...]           run an action, print its outcome and outputs
 * host.Host --service &lt;Class&gt; &lt;method&gt; &lt;request.xml&gt;  call a web-service method, print its response or fault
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
        } else {
            Map<String, String> inputs = new LinkedHashMap<>();
            for (int i = 1; i < args.length; i++) {
                int eq = args[i].indexOf('=');
                if (eq < 0) {
                    throw new IllegalArgumentException("input not name=value: " + args[i]);
                }
                inputs.put(args[i].substring(0, eq), args[i].substring(eq + 1));
            }
            Result result;
            try {
                result = runAction(args[0], inputs);
            } catch (UIProcessException e) {
                System.err.println("Error: " + e.getErrorCode() + ": " + e.getMessage());
                System.exit(1);
                return;
            }
            System.out.println("Outcome: " + result.getOutcome());
            for (IApplicationProcessDataType type : result.getOutput()) {
                System.out.println(type.getName() + " = " + format(result.getOutput().get(type)));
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
        boot();
        Class<?> actionClass = Class.forName(actionClassName);
        Map<String, Class<?>> declared = new LinkedHashMap<>();
        Inputs annotation = actionClass.getAnnotation(Inputs.class);
        if (annotation != null) {
            for (Input input : annotation.value()) {
                declared.put(input.name(), input.type());
            }
        }
        IApplicationProcessData in = new ApplicationProcessData();
        for (Map.Entry<String, ?> input : inputs.entrySet()) {
            Class<?> type = declared.get(input.getKey());
            Object value = input.getValue();
            if (value instanceof String && type != null) {
                value = convert((String) value, type);
            }
            in.setData(new ApplicationProcessDataType(input.getKey(), type != null ? type : Object.class), value);
        }
        IApplicationProcessData out = new ApplicationProcessData();
        IUIAction action = (IUIAction) actionClass.getDeclaredConstructor().newInstance();
        IApplicationProcessOutcome outcome = inSession(actionClass, () -> action.execute(in, out));
        return new Result(outcome == null ? null : outcome.getName(), out);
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
        } else if (value.startsWith("<") || value.startsWith("@")) {
            String xml = value.startsWith("@")
                ? new String(Files.readAllBytes(new File(value.substring(1)).toPath()), StandardCharsets.UTF_8) : value;
            return XMLDeserializerUtil.getInstance().createFromXML(xml);
        }
        return value;
    }

    /** A value as printed: JAXB-bound ones as XML, dates in ISO form. */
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

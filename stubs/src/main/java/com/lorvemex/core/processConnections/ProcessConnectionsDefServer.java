// Stand-in for the absent framework: the store of process-connections definitions, XML files read from the application home or the class path.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** Definition <id> is <home>/processConnections/<id>.xml, else the resource META-INF/lorvemex/processConnections/<id>.xml. */
public class ProcessConnectionsDefServer implements IProcessConnectionsDefServer {
    private static final ProcessConnectionsDefServer SERVER = new ProcessConnectionsDefServer();

    public static IProcessConnectionsDefServer getServer() { return SERVER; }

    public IEntity load(ProcessConnectionsDefKey key, LockType lockType) throws DatabaseException {
        String id = key.getProcessConnectionsDefId();
        File file = new File(PropertyRegistry.getApplicationHome(), "processConnections/" + id + ".xml");
        try (InputStream in = file.isFile() ? new FileInputStream(file)
                : getClass().getClassLoader().getResourceAsStream("META-INF/lorvemex/processConnections/" + id + ".xml")) {
            if (in == null)
                throw new NoSuchRecordException("No process connections definition " + id);
            return (IEntity) XMLDeserializerUtil.getInstance().createFromXML(in);
        } catch (DatabaseException e) {
            throw e;
        } catch (Exception e) {
            throw new DatabaseException("InvalidData", "Failed to read process connections definition " + id, e);
        }
    }
}

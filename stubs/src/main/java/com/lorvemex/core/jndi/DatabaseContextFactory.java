// Stand-in for the absent framework: the host's naming service, which gives the configured database as a data source.
package com.lorvemex.core.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import org.apache.commons.dbcp.BasicDataSource;

import com.lorvemex.core.database.WrappedDBConnection;
import com.lorvemex.core.utilities.PropertyRegistry;

/**
 * The initial context factory of the setting Database.JNDIInitialContextFactory: its context knows one name,
 * the setting Database.DatasourceName, bound to a BasicDataSource of Database.Url, Database.User and
 * Database.Password.
 */
public class DatabaseContextFactory implements InitialContextFactory {
    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        return new InitialContext(true) {
            @Override
            public Object lookup(String name) throws NamingException {
                if (name == null || !name.equals(PropertyRegistry.getDatasourceName())) {
                    throw new NameNotFoundException("No data source is bound to " + name);
                }
                BasicDataSource source = new BasicDataSource();
                source.setUrl(WrappedDBConnection.getConfiguredUrl());
                source.setUsername(PropertyRegistry.getCoreConfigs().getProperty("Database.User"));
                source.setPassword(PropertyRegistry.getCoreConfigs().getProperty("Database.Password"));
                return source;
            }
        };
    }
}

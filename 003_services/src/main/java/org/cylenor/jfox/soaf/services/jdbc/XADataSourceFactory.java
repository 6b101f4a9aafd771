/*
 * Builds an XA-capable JDBC data source from the settings in a resource bundle. The constructor
 * copies each bundle entry into a table and fetches the transaction service from the service
 * container. getInstance then reads the driver, URL, credentials and pool bounds from that table
 * and binds the data source to that service's transaction manager.
 */
package org.cylenor.jfox.soaf.services.jdbc;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.sql.DataSource;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.enhydra.jdbc.standard.StandardXADataSource;
import org.cylenor.jfox.soaf.container.ServiceFactory;
import org.cylenor.jfox.soaf.services.transaction.JotmTransactionService;

/**
 * 
 * XADataSource 工厂类
 *
 */
public class XADataSourceFactory extends com.jenkov.mrpersister.jdbc.DataSourceFactory {
    /**
     * Each getInstance call replaces this with a new StandardXADataSource, so earlier instances
     * are not reused.
     */
    private DataSource xads;
    private Hashtable attributes;
    
    private JotmTransactionService jotmTS = null;
    private final Log logger = LogFactory.getLog(getClass());
   
    public XADataSourceFactory(ResourceBundle resourceBundle) {
        super(resourceBundle);
        attributes = new Hashtable();
        // Copying the keys lets getAttribute answer lookups from this table instead of the bundle.
        for (Iterator keys = resourceBundle.keySet().iterator(); keys.hasNext();) {
            String key = (String) keys.next();
            attributes.put(key, resourceBundle.getObject(key));
        }
        // If the registered service is not a JotmTransactionService, the cast throws
        // ClassCastException.
        jotmTS = (JotmTransactionService) ServiceFactory.getInstance().getService(JotmTransactionService.class);
    }

    /**
     * 获取 XADataSource 实例
     */
    public DataSource getInstance() {
        xads = new StandardXADataSource();
        // A null transaction service or a non-String attribute value (ClassCastException) also
        // lands in the catch below.
        try {
            ((StandardXADataSource) xads).setDriverName((String) getAttribute("jdbc.driverClassName"));
            ((StandardXADataSource) xads).setUrl((String) getAttribute("jdbc.url"));
            ((StandardXADataSource) xads).setUser((String) getAttribute("jdbc.username"));
            ((StandardXADataSource) xads).setPassword((String) getAttribute("jdbc.password"));

            // NumberUtils.toInt turns null or non-numeric text into 0, so a missing pool size sets
            // a bound of 0 instead of failing.
            String maxConNum = (String) getAttribute("jdbc.maxPoolSize");
            String minConNum = (String) getAttribute("jdbc.minPoolSize");

            ((StandardXADataSource) xads).setMaxCon(NumberUtils.toInt(maxConNum));
            ((StandardXADataSource) xads).setMinCon(NumberUtils.toInt(minConNum));
            ((StandardXADataSource) xads).setTransactionManager(jotmTS.getTransactionManager());
        } catch (Exception e) {
            // A partly configured data source is not returned.
            logger.error("Init XADataSource failed " + e.getMessage());
            throw new IllegalStateException("Init XADataSource failed " + e.getMessage());
        }
        return xads;
    }

    /**
     * Returns null for keys absent from the bundle.
     */
    public Object getAttribute(String name) {
        return attributes.get(name);
    }
   
}

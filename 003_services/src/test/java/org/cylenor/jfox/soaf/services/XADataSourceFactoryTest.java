/*
 * Checks two services taken from the shared ServiceFactory. The transaction service's manager must
 * run a begin and commit cycle. An XA data source built from the jdbc resource bundle must carry
 * the bundle's settings, hold that same manager and run a query.
 */
package org.cylenor.jfox.soaf.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ResourceBundle;

import javax.sql.XAConnection;
import javax.transaction.Status;
import javax.transaction.TransactionManager;

import org.cylenor.jfox.soaf.container.ServiceFactory;
import org.cylenor.jfox.soaf.services.jdbc.XADataSourceFactory;
import org.cylenor.jfox.soaf.services.transaction.JotmTransactionService;
import org.enhydra.jdbc.standard.StandardXADataSource;
import org.junit.Test;

public class XADataSourceFactoryTest {

    @Test
    public void localJotmRunsTransactions() throws Exception {
        // The service is looked up by its class and cast, so the factory must hold a
        // JotmTransactionService under that key.
        TransactionManager manager = ((JotmTransactionService)
                ServiceFactory.getInstance().getService(JotmTransactionService.class)).getTransactionManager();
        manager.begin();
        // Between begin and commit the manager reports an active transaction, and once commit
        // returns it reports none.
        assertEquals(Status.STATUS_ACTIVE, manager.getStatus());
        manager.commit();
        assertEquals(Status.STATUS_NO_TRANSACTION, manager.getStatus());
    }

    @Test
    public void bundleSettingsAndSharedTransactionManagerAreUsed() throws Exception {
        StandardXADataSource dataSource = (StandardXADataSource)
                new XADataSourceFactory(ResourceBundle.getBundle("jdbc")).getInstance();
        JotmTransactionService transactions = (JotmTransactionService)
                ServiceFactory.getInstance().getService(JotmTransactionService.class);

        // These expected values must match the jdbc bundle on the test classpath, so changing that
        // file means changing these assertions.
        assertEquals("org.h2.Driver", dataSource.getDriverName());
        // DB_CLOSE_DELAY=-1 is an H2 setting that keeps the in-memory database alive after its
        // last connection closes.
        assertEquals("jdbc:h2:mem:services;DB_CLOSE_DELAY=-1", dataSource.getUrl());
        assertEquals("sa", dataSource.getUser());
        assertEquals(5, dataSource.getMaxCon());
        assertEquals(1, dataSource.getMinCon());
        // assertSame rather than assertEquals, because the data source must hold the identical
        // manager instance the service hands out.
        assertSame(transactions.getTransactionManager(), dataSource.getTransactionManager());

        XAConnection xaConnection = dataSource.getXAConnection();
        Connection connection = xaConnection.getConnection();
        // The query needs no table, so it only proves that a live connection reaches the database,
        // where 41 + 1 must come back as 42.
        ResultSet result = connection.createStatement().executeQuery("select 41 + 1");
        assertTrue(result.next());
        assertEquals(42, result.getInt(1));
        // The logical connection is closed before the XA connection that produced it.
        connection.close();
        xaConnection.close();
    }
}

/*
 * Tests MrPersisterServiceImpl against the database named in the "jdbc" resource bundle, using a
 * Person table rebuilt before each test. Calls without a Connection are expected to get their own
 * connection. Calls given the caller's Connection are expected to work inside that caller's
 * transaction and leave it open. Every failure, whether bad SQL, a duplicate key, a missing data
 * source or a bad mapping key, is expected to reach the caller as DAOException wrapping the cause.
 */
package org.cylenor.jfox.soaf.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.sql.DataSource;

import org.cylenor.jfox.soaf.exception.DAOException;
import org.cylenor.jfox.soaf.services.jdbc.XADataSourceFactory;
import org.cylenor.jfox.soaf.services.persistence.MrPersisterService;
import org.cylenor.jfox.soaf.services.persistence.MrPersisterServiceImpl;
import org.junit.Before;
import org.junit.Test;

import com.jenkov.mrpersister.itf.IReadFilter;
import com.jenkov.mrpersister.itf.PersistenceException;

public class MrPersisterServiceImplTest {

    private DataSource dataSource;
    private MrPersisterService service;

    @Before
    public void setUp() throws Exception {
        // XADataSourceFactory reads the connection settings from the bundle and supplies the
        // DataSource.
        dataSource = new XADataSourceFactory(ResourceBundle.getBundle("jdbc")).getInstance();
        service = new MrPersisterServiceImpl();
        service.setDataSource(dataSource);
        // Dropping and recreating the table gives each test an empty Person table.
        service.executeUpdate("drop table if exists Person");
        service.executeUpdate("create table Person (id int primary key, name varchar(40))");
    }

    private static List people(Person[] people) {
        return Arrays.asList(people);
    }

    /**
     * Joins the names with single spaces; trim removes the trailing one. For example, Ann and Bob
     * give "Ann Bob".
     */
    private static String names(List people) {
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < people.size(); i++) {
            names.append(((Person) people.get(i)).getName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void beansAreWrittenAndReadOnBorrowedConnections() throws Exception {
        assertEquals(1, service.insert(new Person(1, "Ann")));
        // The same insert, with the class given as the mapping key.
        assertEquals(1, service.insert(Person.class, new Person(2, "Bob")));
        assertEquals("Ann", ((Person) service.readByPrimaryKey(Person.class, Integer.valueOf(1))).getName());
        // A key with no row reads as null rather than throwing.
        assertNull(service.readByPrimaryKey(Person.class, Integer.valueOf(9)));

        assertEquals("Bob", names(service.readList(Person.class, "select * from Person where name like ?",
                Arrays.asList(new Object[] {"B%"}))));
        // The filter keeps only rows with even ids, so Ann (id 1) is dropped and only Bob (id 2)
        // remains.
        IReadFilter evenIds = new IReadFilter() {
            public boolean accept(ResultSet result) throws SQLException {
                return result.getInt("id") % 2 == 0;
            }
        };
        assertEquals("Bob", names(service.readList(Person.class, "select * from Person", evenIds)));

        assertEquals(1, service.update(new Person(1, "Anna")));
        // Finds the row by the old key 2 and writes the bean's id 3, which changes the primary key
        // itself. The read below then finds nothing at 2.
        assertEquals(1, service.updateByPrimaryKey(Person.class, new Person(3, "Bob"), Integer.valueOf(2)));
        assertNull(service.readByPrimaryKey(Person.class, Integer.valueOf(2)));
        // Delete needs only the key from the bean, so the null name does no harm.
        assertEquals(1, service.delete(new Person(1, null)));
        assertEquals("Bob", names(service.readList(Person.class, "select * from Person order by id")));
        assertEquals(1, service.executeUpdate("update Person set name = ? where id = ?",
                new Object[] {"Rob", Integer.valueOf(3)}));
        // Only Rob (id 3) is left, so the single-row read is unambiguous.
        assertEquals("Rob", ((Person) service.read(Person.class, "select * from Person")).getName());
    }

    @Test
    public void batchesWriteOneRowEach() throws Exception {
        assertArrayEquals(new int[] {1, 1, 1}, service.insertBatch(people(new Person[] {
                new Person(1, "a"), new Person(2, "b"), new Person(3, "c")})));
        assertArrayEquals(new int[] {1, 1}, service.updateBatch(people(new Person[] {
                new Person(1, "A"), new Person(2, "B")})));
        // Rows keyed 1 and 2 get new ids 11 and 12 by position in the two lists.
        assertArrayEquals(new int[] {1, 1}, service.updateBatchByPrimaryKeys(
                people(new Person[] {new Person(11, "A"), new Person(12, "B")}),
                Arrays.asList(new Object[] {Integer.valueOf(1), Integer.valueOf(2)})));
        // Key 1 no longer exists after the update above. The result holds only the rows found, in
        // the order A B.
        assertEquals("A B", names(service.readListByPrimaryKeys(Person.class,
                Arrays.asList(new Object[] {Integer.valueOf(11), Integer.valueOf(1), Integer.valueOf(12)}))));

        assertArrayEquals(new int[] {1}, service.deleteBatch(people(new Person[] {new Person(11, null)})));
        // Key 99 matches no row, so its count is 0 and no error is raised.
        assertArrayEquals(new int[] {1, 0}, service.deleteBatchByPrimaryKeys(Person.class,
                Arrays.asList(new Object[] {Integer.valueOf(12), Integer.valueOf(99)})));
        assertEquals("c", names(service.readList(Person.class, "select * from Person")));
    }

    @Test
    public void callersConnectionStaysOpenAndSeesItsOwnRows() throws Exception {
        Connection connection = dataSource.getConnection();
        try {
            // Turning autocommit off puts the following calls inside one uncommitted transaction
            // on this connection.
            connection.setAutoCommit(false);
            service.insert(connection, new Person(1, "Ann"));
            // Row 1 is inserted and deleted in the same transaction, so it never shows outside it.
            service.deleteByPrimaryKey(connection, Person.class, Integer.valueOf(1));
            service.insertBatch(connection, people(new Person[] {new Person(2, "Bob"), new Person(3, "Cy")}));

            PreparedStatement statement = connection.prepareStatement("select * from Person where id = ?");
            statement.setInt(1, 2);
            assertEquals("Bob", ((Person) service.read(connection, Person.class, statement)).getName());
            ResultSet result = connection.createStatement().executeQuery("select * from Person order by id");
            assertEquals("Bob Cy", names(service.readList(connection, Person.class, result)));
            // This call borrows its own connection. The test expects it not to see row 2, which
            // this transaction has not committed.
            assertNull(service.readByPrimaryKey(Person.class, Integer.valueOf(2)));

            // The service must not close a connection the caller owns.
            assertFalse(connection.isClosed());
            connection.commit();
        } finally {
            connection.close();
        }
        // After commit, a fresh connection sees row 3.
        assertEquals("Cy", ((Person) service.readByPrimaryKey(Person.class, Integer.valueOf(3))).getName());
    }

    @Test
    public void failuresReachTheCallerAsDAOException() throws Exception {
        try {
            service.readList(Person.class, "select * from Nowhere");
            fail("bad SQL accepted");
        } catch (DAOException e) {
            // The chain is DAOException, then PersistenceException, then the SQLException from the
            // driver.
            assertTrue(e.getCause() instanceof PersistenceException);
            assertTrue(e.getCause().getCause() instanceof SQLException);
        }
        try {
            service.insert(new Person(1, "Ann"));
            service.insert(new Person(1, "Ann"));
            fail("duplicate primary key accepted");
        } catch (DAOException expected) {
        }
        MrPersisterService unset = new MrPersisterServiceImpl();
        try {
            unset.readByPrimaryKey(Person.class, Integer.valueOf(1));
            fail("read without a data source");
        } catch (DAOException e) {
            // Without a data source, the failure shows up as a wrapped NullPointerException.
            assertTrue(e.getCause() instanceof NullPointerException);
        }
        try {
            // Giving a String as the mapping key is refused, and the failure is wrapped like the
            // others.
            service.readByPrimaryKey("Person", Integer.valueOf(1));
            fail("mapping key that is not a class accepted");
        } catch (DAOException e) {
            assertTrue(e.getCause() instanceof PersistenceException);
        }
    }
}

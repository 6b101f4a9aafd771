/*
 * Adapts one PersistenceManager into a service where each operation is a single call on a freshly
 * built IGenericDao, and any failure is rethrown as DAOException. Most operations come in two
 * forms. One form opens its own connection from the injected DataSource through createDao() and
 * closes the dao in a finally block. The other runs on a Connection the caller passes in and
 * leaves it open. The only shared state is the manager made in the constructor and the data source
 * given to setDataSource, which must be set before any form without a Connection argument is
 * called.
 */
package org.cylenor.jfox.soaf.services.persistence;

import com.jenkov.mrpersister.PersistenceManager;
import com.jenkov.mrpersister.itf.IGenericDao;
import com.jenkov.mrpersister.itf.IReadFilter;
import com.jenkov.mrpersister.itf.PersistenceException;
import com.jenkov.mrpersister.util.JdbcUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.List;

import javax.sql.DataSource;

import org.cylenor.jfox.soaf.exception.DAOException;

/**
 * Keeps no per-call state, because each method builds its own dao. No method calls commit or
 * rollback or touches auto-commit, so transaction boundaries on a passed-in Connection stay
 * entirely with the caller.
 */
public class MrPersisterServiceImpl implements MrPersisterService {
    /**
     * Created once and used as the only dao factory source for every method of this instance.
     */
    private PersistenceManager pm;
    /**
     * Stays null until setDataSource runs; only the overloads without a Connection parameter read
     * it, and only through createDao().
     */
    private DataSource dataSource;

    public MrPersisterServiceImpl() {
        super();
        // Built eagerly here, so createDao never has to check the manager for null before asking
        // it for the factory.
        pm = new PersistenceManager();
    }

    /**
     * Replaces the connection source for later calls only; daos already built keep the connection
     * they were created with.
     */
    public void setDataSource(DataSource dataSource) {
        this.dataSource=dataSource;
    }

    /**
     * Opens a new connection on every call, so each self-connecting operation gets its own. If
     * setDataSource was never called, getConnection throws NullPointerException here. Every caller
     * invokes this inside its try, so that surfaces as a DAOException wrapping the NPE.
     */
    private IGenericDao createDao() throws SQLException {
        return pm.getGenericDaoFactory().createDao(dataSource.getConnection());
    }

    // The connection belongs to the caller, so daos made from it are not closed here.
    private IGenericDao createDao(Connection conn) throws SQLException {
        // Needs no data source, so every Connection overload works even if setDataSource was never
        // called.
        return pm.getGenericDaoFactory().createDao(conn);
    }

    /**
     * Deletes on the caller's connection and returns the dao's row count, for example 1 when one
     * matching row was removed. With no mapping key, choosing the mapping is left to the dao.
     * Because there is no finally block, conn is still open after both success and failure, ready
     * for the caller's commit or rollback.
     */
    public int delete(Connection conn, Object object) throws PersistenceException, DAOException {
        // The 0 is never returned after a failure: any exception leaves through the catch, so the
        // value returned is always the dao's own count.
        int rows = 0;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            rows = dao.delete(object);
        } catch (Exception e) {
            // Catching Exception wraps everything, including PersistenceException and runtime
            // errors, so callers see DAOException with the original as its cause.
            throw new DAOException(e);
        }
        return rows;
    }

    /**
     * Self-connecting form: createDao() takes a fresh connection, and the finally block closes the
     * dao whether delete returns or throws.
     */
    public int delete(Object object) throws PersistenceException, DAOException {
        int rows = 0;
        IGenericDao dao = null;
        try {
            dao = createDao();
            rows = dao.delete(object);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            // Runs even when createDao() itself threw, in which case dao is still null when it is
            // passed here.
            JdbcUtil.close(dao);
        }
        return rows;
    }

    /**
     * Same lifecycle as delete(Object), but the caller names the mapping through objectMappingKey
     * instead of leaving the choice to the dao.
     */
    public int delete(Object objectMappingKey, Object object) throws PersistenceException, DAOException {
        int rows = 0;
        IGenericDao dao = null;
        try {
            dao = createDao();
            rows = dao.delete(objectMappingKey, object);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return rows;
    }

    /**
     * Mapping key plus caller's connection. Nothing is closed or committed here, so a failure
     * leaves earlier work on conn for the caller to roll back.
     */
    public int delete(Connection conn, Object objectMappingKey, Object object) throws PersistenceException, DAOException {
        int rows = 0;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            rows = dao.delete(objectMappingKey, object);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return rows;
    }

    /**
     * Runs the whole batch on one fresh connection and returns the dao's int array unchanged. Two
     * separate deleteBatch calls therefore use two separate connections and cannot be rolled back
     * together through this form.
     */
    public int[] deleteBatch(Collection objects) throws PersistenceException, DAOException {
        int[] rows = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            // The initial null is replaced only if this succeeds; otherwise the exception
            // propagates and no array is returned.
            rows = dao.deleteBatch(objects);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return rows;
    }

    /**
     * Use this form when the batch must succeed or fail together with other statements the caller
     * runs on the same conn.
     */
    public int[] deleteBatch(Connection conn, Collection objects) throws PersistenceException, DAOException {
        int[] rows = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            rows = dao.deleteBatch(objects);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return rows;
    }

    /**
     * Batch delete with an explicit mapping key on the caller's connection; the collection is
     * passed to the dao as given.
     */
    public int[] deleteBatch(Connection conn, Object objectMappingKey, Collection objects) throws PersistenceException, DAOException {
        int[] rows = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            rows = dao.deleteBatch(objectMappingKey, objects);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return rows;
    }

    /**
     * Self-connecting batch delete with an explicit mapping key; the dao is closed in finally, as
     * in the other no-Connection forms.
     */
    public int[] deleteBatch(Object objectMappingKey, Collection objects) throws PersistenceException, DAOException {
        int[] rows = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            rows = dao.deleteBatch(objectMappingKey, objects);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return rows;
    }

    /**
     * Deletes by key value alone, so no mapped object has to be built first. Every primary-key
     * overload here also takes a mapping key, because only a key value reaches the dao.
     */
    public int deleteByPrimaryKey(Connection conn, Object objectMappingKey, Object primaryKey) throws PersistenceException, DAOException {
        int rows = 0;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            rows = dao.deleteByPrimaryKey(objectMappingKey, primaryKey);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return rows;
    }

    /**
     * Self-connecting key delete; the returned count is the dao's, for example 0 when no row had
     * that key.
     */
    public int deleteByPrimaryKey(Object objectMappingKey, Object primaryKey) throws PersistenceException, DAOException {
        int rows = 0;
        IGenericDao dao = null;
        try {
            dao = createDao();
            rows = dao.deleteByPrimaryKey(objectMappingKey, primaryKey);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return rows;
    }

    /**
     * Deletes many keys through one fresh connection in one dao call; the resulting array is
     * passed through as the dao returns it.
     */
    public int[] deleteBatchByPrimaryKeys(Object objectMappingKey, Collection primaryKeys) throws PersistenceException, DAOException {
        int[] rows = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            rows = dao.deleteBatchByPrimaryKeys(objectMappingKey, primaryKeys);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return rows;
    }

    /**
     * Key batch delete on the caller's connection, leaving commit and close of conn to the caller.
     */
    public int[] deleteBatchByPrimaryKeys(Connection conn, Object objectMappingKey, Collection primaryKeys) throws PersistenceException, DAOException {
        int[] rows = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            rows = dao.deleteBatchByPrimaryKeys(objectMappingKey, primaryKeys);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return rows;
    }

    /**
     * Declares only PersistenceException, yet its catch throws DAOException. The language allows
     * that only if DAOException is unchecked or a subclass of PersistenceException, so a throws
     * clause here does not have to list it.
     */
    public int executeUpdate(String sql, Collection parameters) throws PersistenceException {
        int nums = 0;
        IGenericDao dao = null;
        try {
            dao = createDao();
            nums = dao.executeUpdate(sql, parameters);
        } catch (Exception e) {
            // Even a database error such as bad SQL reaches the caller as DAOException, not
            // SQLException.
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return nums;
    }

    /**
     * Parameterised update on the caller's connection; sql and parameters go to the dao unchanged.
     */
    public int executeUpdate(Connection conn, String sql, Collection parameters) throws PersistenceException, DAOException {
        int nums = 0;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            nums = dao.executeUpdate(sql, parameters);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return nums;
    }

    /**
     * Array variant of the Collection form above, with the same lifecycle; only the container type
     * handed to the dao differs.
     */
    public int executeUpdate(String sql, Object[] parameters) throws PersistenceException {
        int nums = 0;
        IGenericDao dao = null;
        try {
            dao = createDao();
            nums = dao.executeUpdate(sql, parameters);
        } catch (Exception e) {
            // Wrapping here also covers failures from getConnection, so a missing or failing data
            // source looks the same to the caller as a failed statement.
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return nums;
    }

    /**
     * Array-parameter update on the caller's connection, with no close or commit.
     */
    public int executeUpdate(Connection conn, String sql, Object[] parameters) throws PersistenceException, DAOException {
        int nums = 0;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            nums = dao.executeUpdate(sql, parameters);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return nums;
    }

    /**
     * No parameter list is passed, so the dao receives the sql text alone; the result is its
     * update count.
     */
    public int executeUpdate(String sql) throws PersistenceException, DAOException {
        int nums = 0;
        IGenericDao dao = null;
        try {
            dao = createDao();
            nums = dao.executeUpdate(sql);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return nums;
    }

    /**
     * Plain-SQL update on the caller's connection, letting several raw statements share one
     * transaction the caller controls.
     */
    public int executeUpdate(Connection conn, String sql) throws PersistenceException, DAOException {
        int nums = 0;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            nums = dao.executeUpdate(sql);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return nums;
    }

    /**
     * Inserts using the named mapping on a fresh connection and returns the dao's count.
     */
    public int insert(Object objectMappingKey, Object object) throws PersistenceException {
        int nums = 0;
        IGenericDao dao = null;
        try {
            dao = createDao();
            nums = dao.insert(objectMappingKey, object);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return nums;
    }

    /**
     * Keyed insert on the caller's connection; conn remains open and uncommitted afterwards.
     */
    public int insert(Connection conn, Object objectMappingKey, Object object) throws PersistenceException, DAOException {
        int nums = 0;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            nums = dao.insert(objectMappingKey, object);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return nums;
    }

    /**
     * Insert with mapping choice left to the dao, on a connection opened and released within this
     * call.
     */
    public int insert(Object object) throws PersistenceException {
        int nums = 0;
        IGenericDao dao = null;
        try {
            dao = createDao();
            nums = dao.insert(object);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return nums;
    }

    /**
     * Insert on the caller's connection without a mapping key.
     */
    public int insert(Connection conn, Object object) throws PersistenceException, DAOException {
        int nums = 0;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            nums = dao.insert(object);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return nums;
    }

    /**
     * Inserts the whole collection in one dao call on one fresh connection, returning the dao's
     * array as is.
     */
    public int[] insertBatch(Collection objects) throws PersistenceException {
        int[] nums = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            nums = dao.insertBatch(objects);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return nums;
    }

    /**
     * Batch insert where every object in the collection is written under the one mapping key
     * given.
     */
    public int[] insertBatch(Object objectMappingKey, Collection objects) throws PersistenceException {
        int[] nums = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            nums = dao.insertBatch(objectMappingKey, objects);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return nums;
    }

    /**
     * Batch insert on the caller's connection; no keyed variant of this form takes a Connection.
     */
    public int[] insertBatch(Connection conn, Collection objects) throws PersistenceException, DAOException {
        int[] nums = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            nums = dao.insertBatch(objects);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return nums;
    }

    /**
     * Reads through a statement the caller built, so that statement may belong to another
     * connection than the one createDao() opens here. This method passes only the dao to a close
     * call, never the statement.
     */
    public Object read(Object objectMappingKey, PreparedStatement statement) throws PersistenceException {
        Object object = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            object = dao.read(objectMappingKey, statement);
        } catch (Exception e) {
            // A read failure does not return null; it always propagates as DAOException, so a null
            // result comes only from the dao itself.
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return object;
    }

    /**
     * Statement-based read on the caller's connection; neither the statement nor conn is closed
     * here.
     */
    public Object read(Connection conn, Object objectMappingKey, PreparedStatement statement) throws PersistenceException, DAOException {
        Object object = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            object = dao.read(objectMappingKey, statement);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return object;
    }

    /**
     * Maps a row from a result set the caller already holds; closing the result set is not done by
     * this method.
     */
    public Object read(Object objectMappingKey, ResultSet result) throws PersistenceException {
        Object object = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            object = dao.read(objectMappingKey, result);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return object;
    }

    /**
     * Result-set read on the caller's connection; only the mapping work goes through the dao built
     * on conn.
     */
    public Object read(Connection conn, Object objectMappingKey, ResultSet result) throws PersistenceException, DAOException {
        Object object = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            object = dao.read(objectMappingKey, result);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return object;
    }

    /**
     * Passes a caller-made Statement and the sql to run on it, so the query executes on whatever
     * connection created that statement.
     */
    public Object read(Object objectMappingKey, Statement statement, String sql) throws PersistenceException, DAOException {
        Object object = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            object = dao.read(objectMappingKey, statement, sql);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return object;
    }

    /**
     * Statement-plus-sql read on the caller's connection, with the same pass-through result.
     */
    public Object read(Connection conn, Object objectMappingKey, Statement statement, String sql) throws PersistenceException, DAOException {
        Object object = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            object = dao.read(objectMappingKey, statement, sql);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return object;
    }

    /**
     * Runs a parameterised query on a fresh connection and returns the single object the dao maps,
     * unchanged.
     */
    public Object read(Object objectMappingKey, String sql, Collection parameters) throws PersistenceException {
        Object object = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            object = dao.read(objectMappingKey, sql, parameters);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return object;
    }

    /**
     * Parameterised single-object read on the caller's connection.
     */
    public Object read(Connection conn, Object objectMappingKey, String sql, Collection parameters) throws PersistenceException, DAOException {
        Object object = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            object = dao.read(objectMappingKey, sql, parameters);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return object;
    }

    /**
     * Array-parameter variant of the query read above; the lifecycle is the same.
     */
    public Object read(Object objectMappingKey, String sql, Object[] parameters) throws PersistenceException {
        Object object = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            object = dao.read(objectMappingKey, sql, parameters);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return object;
    }

    /**
     * Array-parameter read on the caller's connection.
     */
    public Object read(Connection conn, Object objectMappingKey, String sql, Object[] parameters) throws PersistenceException, DAOException {
        Object object = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            object = dao.read(objectMappingKey, sql, parameters);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return object;
    }

    /**
     * Reads one object from plain sql with no parameters, on a connection released in finally.
     */
    public Object read(Object objectMappingKey, String sql) throws PersistenceException, DAOException {
        Object object = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            object = dao.read(objectMappingKey, sql);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return object;
    }

    /**
     * Plain-sql single read on the caller's connection, useful for reading rows the caller has
     * written but not yet committed on conn.
     */
    public Object read(Connection conn, Object objectMappingKey, String sql) throws PersistenceException, DAOException {
        Object object = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            object = dao.read(objectMappingKey, sql);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return object;
    }

    /**
     * Looks up one object by key value. Whatever the dao returns for a missing key is handed back
     * unchanged.
     */
    public Object readByPrimaryKey(Object objectMappingKey, Object primaryKey) throws PersistenceException {
        Object object = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            object = dao.readByPrimaryKey(objectMappingKey, primaryKey);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return object;
    }

    /**
     * Key lookup on the caller's connection, so it can see uncommitted changes made earlier on
     * conn.
     */
    public Object readByPrimaryKey(Connection conn, Object objectMappingKey, Object primaryKey) throws PersistenceException, DAOException {
        Object object = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            object = dao.readByPrimaryKey(objectMappingKey, primaryKey);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return object;
    }

    /**
     * The filter goes to the dao untouched, and the List returned is the dao's own object, not a
     * copy made here.
     */
    public List readList(Object objectMappingKey, PreparedStatement statement, IReadFilter filter) throws PersistenceException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            list = dao.readList(objectMappingKey, statement, filter);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return list;
    }

    /**
     * Filtered list read from a caller-made PreparedStatement, on the caller's connection.
     */
    public List readList(Connection conn, Object objectMappingKey, PreparedStatement statement, IReadFilter filter) throws PersistenceException, DAOException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            list = dao.readList(objectMappingKey, statement, filter);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return list;
    }

    /**
     * Unfiltered list from a caller-made PreparedStatement; only the dao built here is closed.
     */
    public List readList(Object objectMappingKey, PreparedStatement statement) throws PersistenceException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            list = dao.readList(objectMappingKey, statement);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return list;
    }

    /**
     * Unfiltered PreparedStatement list read on the caller's connection.
     */
    public List readList(Connection conn, Object objectMappingKey, PreparedStatement statement) throws PersistenceException, DAOException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            list = dao.readList(objectMappingKey, statement);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return list;
    }

    /**
     * Builds a list from a result set the caller holds, with the filter applied by the dao.
     */
    public List readList(Object objectMappingKey, ResultSet result, IReadFilter filter) throws PersistenceException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            list = dao.readList(objectMappingKey, result, filter);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return list;
    }

    /**
     * Filtered result-set list on the caller's connection.
     */
    public List readList(Connection conn, Object objectMappingKey, ResultSet result, IReadFilter filter) throws PersistenceException, DAOException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            list = dao.readList(objectMappingKey, result, filter);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return list;
    }

    /**
     * Unfiltered list from an existing result set; the dao's own connection, opened in
     * createDao(), is closed in finally.
     */
    public List readList(Object objectMappingKey, ResultSet result) throws PersistenceException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            list = dao.readList(objectMappingKey, result);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return list;
    }

    /**
     * Unfiltered result-set list on the caller's connection.
     */
    public List readList(Connection conn, Object objectMappingKey, ResultSet result) throws PersistenceException, DAOException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            list = dao.readList(objectMappingKey, result);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return list;
    }

    /**
     * Runs the sql on the caller's Statement and maps every row the dao returns into the list.
     */
    public List readList(Object objectMappingKey, Statement statement, String sql) throws PersistenceException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            list = dao.readList(objectMappingKey, statement, sql);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return list;
    }

    /**
     * Statement-plus-sql list read on the caller's connection.
     */
    public List readList(Connection conn, Object objectMappingKey, Statement statement, String sql) throws PersistenceException, DAOException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            list = dao.readList(objectMappingKey, statement,sql);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return list;
    }

    /**
     * Parameterised, filtered list query on a fresh connection; sql, parameters and filter all
     * pass straight through.
     */
    public List readList(Object objectMappingKey, String sql, Collection parameters, IReadFilter filter) throws PersistenceException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            list = dao.readList(objectMappingKey, sql, parameters, filter);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return list;
    }

    /**
     * Parameterised, filtered list query on the caller's connection.
     */
    public List readList(Connection conn, Object objectMappingKey, String sql, Collection parameters, IReadFilter filter) throws PersistenceException, DAOException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            list = dao.readList(objectMappingKey, sql, parameters, filter);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return list;
    }

    /**
     * Filtered variant of the Statement-plus-sql list read, on a fresh dao connection.
     */
    public List readList(Object objectMappingKey, Statement statement, String sql, IReadFilter filter) throws PersistenceException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            list = dao.readList(objectMappingKey, statement, sql, filter);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return list;
    }

    /**
     * Filtered Statement-plus-sql list read on the caller's connection.
     */
    public List readList(Connection conn, Object objectMappingKey, Statement statement, String sql, IReadFilter filter) throws PersistenceException, DAOException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            list = dao.readList(objectMappingKey, statement, sql, filter);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return list;
    }

    /**
     * Parameterised list query without a filter; the null initial value is never returned, because
     * failures propagate.
     */
    public List readList(Object objectMappingKey, String sql, Collection parameters) throws PersistenceException, DAOException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            list = dao.readList(objectMappingKey, sql, parameters);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return list;
    }

    /**
     * Parameterised unfiltered list query on the caller's connection.
     */
    public List readList(Connection conn, Object objectMappingKey, String sql, Collection parameters) throws PersistenceException, DAOException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            list = dao.readList(objectMappingKey, sql, parameters);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return list;
    }

    /**
     * Filtered list from plain sql with no parameters.
     */
    public List readList(Object objectMappingKey, String sql, IReadFilter filter) throws PersistenceException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            list = dao.readList(objectMappingKey, sql, filter);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return list;
    }

    /**
     * Filtered plain-sql list on the caller's connection.
     */
    public List readList(Connection conn, Object objectMappingKey, String sql, IReadFilter filter) throws PersistenceException, DAOException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            list = dao.readList(objectMappingKey, sql,filter);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return list;
    }

    /**
     * Array-parameter form of the filtered list query; only the parameter container differs from
     * the Collection form.
     */
    public List readList(Object objectMappingKey, String sql, Object[] parameters, IReadFilter filter) throws PersistenceException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            list = dao.readList(objectMappingKey, sql, parameters, filter);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return list;
    }

    /**
     * Array-parameter filtered list query on the caller's connection.
     */
    public List readList(Connection conn, Object objectMappingKey, String sql, Object[] parameters, IReadFilter filter) throws PersistenceException, DAOException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            list = dao.readList(objectMappingKey, sql,parameters, filter);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return list;
    }

    /**
     * Array-parameter unfiltered list query on a connection released in finally.
     */
    public List readList(Object objectMappingKey, String sql, Object[] parameters) throws PersistenceException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            list = dao.readList(objectMappingKey, sql, parameters);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return list;
    }

    /**
     * Array-parameter unfiltered list query on the caller's connection.
     */
    public List readList(Connection conn, Object objectMappingKey, String sql, Object[] parameters) throws PersistenceException, DAOException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            list = dao.readList(objectMappingKey, sql,parameters);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return list;
    }

    /**
     * Simplest list read: plain sql and a mapping key, on a fresh connection.
     */
    public List readList(Object objectMappingKey, String sql) throws PersistenceException, DAOException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            list = dao.readList(objectMappingKey, sql);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return list;
    }

    /**
     * Plain-sql list read on the caller's connection.
     */
    public List readList(Connection conn, Object objectMappingKey, String sql) throws PersistenceException, DAOException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            list = dao.readList(objectMappingKey, sql);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return list;
    }

    /**
     * Fetches the objects for a collection of key values in one dao call; the resulting list is
     * returned unchanged.
     */
    public List readListByPrimaryKeys(Object objectMappingKey, Collection primaryKeys) throws PersistenceException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            list = dao.readListByPrimaryKeys(objectMappingKey, primaryKeys);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return list;
    }

    /**
     * Multi-key read on the caller's connection.
     */
    public List readListByPrimaryKeys(Connection conn, Object objectMappingKey, Collection primaryKeys) throws PersistenceException, DAOException {
        List list = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            list = dao.readListByPrimaryKeys(objectMappingKey,primaryKeys);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return list;
    }

    /**
     * Updates using the named mapping and returns the dao's count, for example 0 if no row matched
     * the object's key.
     */
    public int update(Object objectMappingKey, Object object) throws PersistenceException {
        int nums = 0;
        IGenericDao dao = null;
        try {
            dao = createDao();
            nums = dao.update(objectMappingKey, object);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return nums;
    }

    /**
     * Keyed update on the caller's connection; it takes effect only when the caller commits conn,
     * unless conn auto-commits.
     */
    public int update(Connection conn, Object objectMappingKey, Object object) throws PersistenceException, DAOException {
        int nums = 0;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            nums = dao.update(objectMappingKey, object);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return nums;
    }

    /**
     * Update with the mapping left to the dao, on a connection opened and released in this call.
     */
    public int update(Object object) throws PersistenceException {
        int nums = 0;
        IGenericDao dao = null;
        try {
            dao = createDao();
            nums = dao.update(object);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return nums;
    }

    /**
     * Update on the caller's connection without a mapping key.
     */
    public int update(Connection conn, Object object) throws PersistenceException, DAOException {
        int nums = 0;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            nums = dao.update(object);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return nums;
    }

    /**
     * Updates the whole collection through one dao call on one fresh connection.
     */
    public int[] updateBatch(Collection objects) throws PersistenceException {
        int[] nums = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            nums = dao.updateBatch(objects);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return nums;
    }

    /**
     * Batch update on the caller's connection, so it can be rolled back together with the caller's
     * other work.
     */
    public int[] updateBatch(Connection conn, Collection objects) throws PersistenceException, DAOException {
        int[] nums = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            nums = dao.updateBatch(objects);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return nums;
    }

    /**
     * Batch update where every object uses the one given mapping key.
     */
    public int[] updateBatch(Object objectMappingKey, Collection objects) throws PersistenceException {
        int[] nums = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            nums = dao.updateBatch(objectMappingKey, objects);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return nums;
    }

    /**
     * Keyed batch update on the caller's connection.
     */
    public int[] updateBatch(Connection conn, Object objectMappingKey, Collection objects) throws PersistenceException, DAOException {
        int[] nums = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            nums = dao.updateBatch(objectMappingKey, objects);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return nums;
    }

    /**
     * Hands both collections to the dao together; how each object is matched with an entry of
     * oldPrimaryKeys is decided by the dao.
     */
    public int[] updateBatchByPrimaryKeys(Collection objects, Collection oldPrimaryKeys) throws PersistenceException {
        int[] nums = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            nums = dao.updateBatchByPrimaryKeys(objects, oldPrimaryKeys);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return nums;
    }

    /**
     * Batch update by old keys on the caller's connection.
     */
    public int[] updateBatchByPrimaryKeys(Connection conn, Collection objects, Collection oldPrimaryKeys) throws PersistenceException, DAOException {
        int[] nums = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            nums = dao.updateBatchByPrimaryKeys(objects, oldPrimaryKeys);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return nums;
    }

    /**
     * Batch update by old keys under one explicit mapping, on a fresh connection.
     */
    public int[] updateBatchByPrimaryKeys(Object objectMappingKey, Collection objects, Collection oldPrimaryKeys) throws PersistenceException {
        int[] nums = null;
        IGenericDao dao = null;
        try {
            dao = createDao();
            nums = dao.updateBatchByPrimaryKeys(objectMappingKey, objects, oldPrimaryKeys);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return nums;
    }

    /**
     * Keyed batch update by old keys on the caller's connection.
     */
    public int[] updateBatchByPrimaryKeys(Connection conn, Object objectMappingKey, Collection objects, Collection oldPrimaryKeys) throws PersistenceException, DAOException {
        int[] nums = null;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            nums = dao.updateBatchByPrimaryKeys(objectMappingKey, objects, oldPrimaryKeys);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return nums;
    }

    /**
     * Passes oldPrimaryKeyValue to the dao separately from the object, so the row is addressed by
     * that value rather than only by what the object holds.
     */
    public int updateByPrimaryKey(Object objectMappingKey, Object object, Object oldPrimaryKeyValue) throws PersistenceException {
        int nums = 0;
        IGenericDao dao = null;
        try {
            dao = createDao();
            nums = dao.updateByPrimaryKey(objectMappingKey, object, oldPrimaryKeyValue);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return nums;
    }

    /**
     * Single update by old key with an explicit mapping, on the caller's connection.
     */
    public int updateByPrimaryKey(Connection conn, Object objectMappingKey, Object object, Object oldPrimaryKeyValue) throws PersistenceException, DAOException {
        int nums = 0;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            nums = dao.updateByPrimaryKey(objectMappingKey, object, oldPrimaryKeyValue);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return nums;
    }

    /**
     * Update by old key with the mapping left to the dao; the dao is closed in finally.
     */
    public int updateByPrimaryKey(Object object, Object oldPrimaryKeyValue) throws PersistenceException {
        int nums = 0;
        IGenericDao dao = null;
        try {
            dao = createDao();
            nums = dao.updateByPrimaryKey(object, oldPrimaryKeyValue);
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            JdbcUtil.close(dao);
        }
        return nums;
    }

    /**
     * Update by old key on the caller's connection. Like every Connection overload in this class,
     * it neither closes nor commits conn.
     */
    public int updateByPrimaryKey(Connection conn, Object object, Object oldPrimaryKeyValue) throws PersistenceException, DAOException {
        int nums = 0;
        IGenericDao dao = null;
        try {
            dao = createDao(conn);
            nums = dao.updateByPrimaryKey(object, oldPrimaryKeyValue);
        } catch (Exception e) {
            throw new DAOException(e);
        }
        return nums;
    }
}

package org.cylenor.jfox.soaf.services.persistence;

import com.jenkov.mrpersister.itf.IReadFilter;
import com.jenkov.mrpersister.itf.PersistenceException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collection;
import java.util.List;

import javax.sql.DataSource;

import org.cylenor.jfox.soaf.exception.DAOException;

public interface MrPersisterService {

    /**
     * Sets the data source to use when reading or writing data.
     */
    public abstract void setDataSource(DataSource dataSource);

    /**
     * Reads a single bean identified by a primary key.
     */
    public abstract Object readByPrimaryKey(Object rootBeanType, Object pk) throws PersistenceException, DAOException;

    /**
     * Reads a single bean identified by a primary key, using the given
     * Connection.
     */
    public abstract Object readByPrimaryKey(Connection con, Object beanType, Object pk) throws PersistenceException,
            DAOException;

    /**
     * Reads a single bean using the given SQL query.
     */
    public abstract Object read(Object rootBeanType, String sqlQuery) throws PersistenceException, DAOException;

    /**
     * Reads a single bean using the given SQL query and Connection.
     */
    public abstract Object read(Connection con, Object rootBeanType, String sqlQuery) throws PersistenceException,
            DAOException;

    /**
     * Reads a single bean from the given ResultSet.
     */
    public abstract Object read(Object rootBeanType, ResultSet resultSet) throws PersistenceException, DAOException;

    /**
     * Reads a single bean from the given ResultSet, using the given Connection.
     */
    public abstract Object read(Connection con, Object rootBeanType, ResultSet resultSet) throws PersistenceException,
            DAOException;

    /**
     * Reads a single bean by executing the given SQL on the Statement.
     */
    public abstract Object read(Object rootBeanType, Statement statement, String sql) throws PersistenceException,
            DAOException;

    /**
     * Reads a single bean by executing the given SQL on the Statement, using
     * the given Connection.
     */
    public abstract Object read(Connection conn, Object rootBeanType, Statement statement, String sql)
            throws PersistenceException, DAOException;

    /**
     * Reads a single bean using the given PreparedStatement.
     */
    public abstract Object read(Object rootBeanType, PreparedStatement preparedStatement) throws PersistenceException,
            DAOException;

    /**
     * Reads a single bean using the given PreparedStatement and Connection.
     */
    public abstract Object read(Connection conn, Object rootBeanType, PreparedStatement preparedStatement)
            throws PersistenceException, DAOException;

    /**
     * Reads a single bean using the given SQL and parameters.
     */
    public abstract Object read(Object rootBeanType, String sql, Collection parameters) throws PersistenceException,
            DAOException;

    /**
     * Reads a single bean using the given SQL, parameters and Connection.
     */
    public abstract Object read(Connection conn, Object rootBeanType, String sql, Collection parameters)
            throws PersistenceException, DAOException;

    /**
     * Reads a single bean using the given SQL and parameters.
     */
    public abstract Object read(Object beanType, String sql, Object[] parameters) throws PersistenceException,
            DAOException;

    /**
     * Reads a single bean using the given SQL, parameters and Connection.
     */
    public abstract Object read(Connection conn, Object rootBeanType, String sql, Object[] parameters)
            throws PersistenceException, DAOException;

    /**
     * Reads a list of beans identified by the given primary keys.
     */
    public abstract List readListByPrimaryKeys(Object rootBeanType, Collection pks) throws PersistenceException,
            DAOException;

    /**
     * Reads a list of beans identified by the given primary keys, using the
     * given Connection.
     */
    public abstract List readListByPrimaryKeys(Connection conn, Object rootBeanType, Collection pks)
            throws PersistenceException, DAOException;

    /**
     * Reads a list of beans using the given SQL query.
     */
    public abstract List readList(Object rootBeanType, String sqlQuery) throws PersistenceException, DAOException;

    /**
     * Reads a list of beans using the given SQL query and Connection.
     */
    public abstract List readList(Connection conn, Object rootBeanType, String sqlQuery) throws PersistenceException,
            DAOException;

    /**
     * Reads a list of beans from the given ResultSet.
     */
    public abstract List readList(Object rootBeanType, ResultSet resultSet) throws PersistenceException, DAOException;

    /**
     * Reads a list of beans from the given ResultSet, using the given
     * Connection.
     */
    public abstract List readList(Connection con, Object rootBeanType, ResultSet resultSet) throws PersistenceException,
            DAOException;

    /**
     * Reads a list of beans by executing the given SQL on the Statement.
     */
    public abstract List readList(Object rootBeanType, Statement statement, String sql) throws PersistenceException,
            DAOException;

    /**
     * Reads a list of beans by executing the given SQL on the Statement, using
     * the given Connection.
     */
    public abstract List readList(Connection con, Object rootBeanType, Statement statement, String sql)
            throws PersistenceException, DAOException;

    /**
     * Reads a list of beans using the given PreparedStatement.
     */
    public abstract List readList(Object rootBeanType, PreparedStatement preparedStatement) throws PersistenceException,
            DAOException;

    /**
     * Reads a list of beans using the given PreparedStatement and Connection.
     */
    public abstract List readList(Connection conn, Object rootBeanType, PreparedStatement preparedStatement)
            throws PersistenceException, DAOException;

    /**
     * Reads a list of beans using the given SQL and parameters.
     */
    public abstract List readList(Object rootBeanType, String sql, Collection parameters) throws PersistenceException,
            DAOException;

    /**
     * Reads a list of beans using the given SQL, parameters and Connection.
     */
    public abstract List readList(Connection conn, Object rootBeanType, String sql, Collection parameters)
            throws PersistenceException, DAOException;

    /**
     * Reads a list of beans using the given SQL and parameters.
     */
    public abstract List readList(Object rootBeanType, String sql, Object[] parameters) throws PersistenceException,
            DAOException;

    /**
     * Reads a list of beans using the given SQL, parameters and Connection.
     */
    public abstract List readList(Connection conn, Object rootBeanType, String sql, Object[] parameters)
            throws PersistenceException, DAOException;

    /**
     * Reads a list of beans using the given SQL query and read filter.
     */
    public abstract List readList(Object rootBeanType, String sqlQuery, IReadFilter filter) throws PersistenceException,
            DAOException;

    /**
     * Reads a list of beans using the given SQL query, read filter and
     * Connection.
     */
    public abstract List readList(Connection conn, Object rootBeanType, String sqlQuery, IReadFilter filter)
            throws PersistenceException, DAOException;

    /**
     * Reads a list of beans from the given ResultSet using the read filter.
     */
    public abstract List readList(Object rootBeanType, ResultSet resultSet, IReadFilter filter)
            throws PersistenceException, DAOException;

    /**
     * Reads a list of beans from the given ResultSet using the read filter and
     * Connection.
     */
    public abstract List readList(Connection conn, Object rootBeanType, ResultSet resultSet, IReadFilter filter)
            throws PersistenceException, DAOException;

    /**
     * Reads a list of beans by executing the given SQL on the Statement, using
     * the read filter.
     */
    public abstract List readList(Object rootBeanType, Statement statement, String sql, IReadFilter filter)
            throws PersistenceException, DAOException;

    /**
     * Reads a list of beans by executing the given SQL on the Statement, using
     * the read filter and Connection.
     */
    public abstract List readList(Connection conn, Object rootBeanType, Statement statement, String sql,
            IReadFilter filter) throws PersistenceException, DAOException;

    /**
     * Reads a list of beans using the given PreparedStatement and read filter.
     */
    public abstract List readList(Object rootBeanType, PreparedStatement preparedStatement, IReadFilter filter)
            throws PersistenceException, DAOException;

    /**
     * Reads a list of beans using the given PreparedStatement, read filter and
     * Connection.
     */
    public abstract List readList(Connection conn, Object rootBeanType, PreparedStatement preparedStatement,
            IReadFilter filter) throws PersistenceException, DAOException;

    /**
     * Reads a list of beans using the given SQL, parameters and read filter.
     */
    public abstract List readList(Object rootBeanType, String sql, Collection parameters, IReadFilter filter)
            throws PersistenceException, DAOException;

    /**
     * Reads a list of beans using the given SQL, parameters, read filter and
     * Connection.
     */
    public abstract List readList(Connection conn, Object rootBeanType, String sql, Collection parameters,
            IReadFilter filter) throws PersistenceException, DAOException;

    /**
     * Reads a list of beans using the given SQL, parameters and read filter.
     */
    public abstract List readList(Object rootBeanType, String sql, Object[] parameters, IReadFilter filter)
            throws PersistenceException, DAOException;

    /**
     * Reads a list of beans using the given SQL, parameters, read filter and
     * Connection.
     */
    public abstract List readList(Connection conn, Object rootBeanType, String sql, Object[] parameters,
            IReadFilter filter) throws PersistenceException, DAOException;

    /**
     * Inserts the given bean.
     */
    public abstract int insert(Object bean) throws PersistenceException, DAOException;

    /**
     * Inserts the given bean using the given Connection.
     */
    public abstract int insert(Connection conn, Object bean) throws PersistenceException, DAOException;

    /**
     * Inserts the given bean using the given mapping.
     */
    public abstract int insert(Object bean, Object mapping) throws PersistenceException, DAOException;

    /**
     * Inserts the given bean using the given mapping and Connection.
     */
    public abstract int insert(Connection conn, Object bean, Object mapping) throws PersistenceException, DAOException;

    /**
     * Inserts all beans in the Collection in a single batch.
     */
    public abstract int[] insertBatch(Collection beans) throws PersistenceException, DAOException;

    /**
     * Inserts all beans in the Collection in a single batch, using the given
     * Connection.
     */
    public abstract int[] insertBatch(Connection conn, Collection beans) throws PersistenceException, DAOException;

    /**
     * Inserts all beans in the Collection in a single batch, using the given
     * mapping.
     */
    public abstract int[] insertBatch(Object mapping, Collection beans) throws PersistenceException;

    /**
     * Updates the given bean.
     */
    public abstract int update(Object bean) throws PersistenceException, DAOException;

    /**
     * Updates the given bean using the given Connection.
     */
    public abstract int update(Connection con, Object bean) throws PersistenceException, DAOException;

    /**
     * Updates the given bean using the given mapping.
     */
    public abstract int update(Object bean, Object mapping) throws PersistenceException, DAOException;

    /**
     * Updates the given bean using the given mapping and Connection.
     */
    public abstract int update(Connection conn, Object bean, Object mapping) throws PersistenceException, DAOException;

    /**
     * Updates the given bean identified by a primary key.
     */
    public abstract int updateByPrimaryKey(Object bean, Object pk) throws PersistenceException, DAOException;

    /**
     * Updates the given bean identified by a primary key, using the given
     * Connection.
     */
    public abstract int updateByPrimaryKey(Connection con, Object bean, Object pk) throws PersistenceException,
            DAOException;

    /**
     * Updates the given bean identified by a primary key.
     */
    public abstract int updateByPrimaryKey(Object bean, Object pk, Object fieldsToSkip) throws PersistenceException,
            DAOException;

    /**
     * Updates the given bean identified by a primary key, using the given
     * Connection.
     */
    public abstract int updateByPrimaryKey(Connection con, Object bean, Object pk, Object fieldsToSkip)
            throws PersistenceException, DAOException;

    /**
     * Updates all beans in the collection in a single batch.
     */
    public abstract int[] updateBatch(Collection beans) throws PersistenceException, DAOException;

    /**
     * Updates all beans in the collection in a single batch, using the given
     * Connection.
     */
    public abstract int[] updateBatch(Connection con, Collection beans) throws PersistenceException, DAOException;

    /**
     * Updates all beans in the collection in a single batch, using the given
     * mapping.
     */
    public abstract int[] updateBatch(Object mapping, Collection beans) throws PersistenceException, DAOException;

    /**
     * Updates all beans in the collection in a single batch, using the given
     * mapping and Connection.
     */
    public abstract int[] updateBatch(Connection con, Object mapping, Collection beans) throws PersistenceException,
            DAOException;

    /**
     * Updates the given beans identified by primary keys in a single batch.
     */
    public abstract int[] updateBatchByPrimaryKeys(Collection beans, Collection pks) throws PersistenceException,
            DAOException;

    /**
     * Updates the given beans identified by primary keys in a single batch,
     * using the given Connection.
     */
    public abstract int[] updateBatchByPrimaryKeys(Connection con, Collection beans, Collection pks)
            throws PersistenceException, DAOException;

    /**
     * Updates the given beans identified by primary keys in a single batch,
     * using the given mapping.
     */
    public abstract int[] updateBatchByPrimaryKeys(Object mapping, Collection beans, Collection pks)
            throws PersistenceException, DAOException;

    /**
     * Updates the given beans identified by primary keys in a single batch,
     * using the given mapping and Connection.
     */
    public abstract int[] updateBatchByPrimaryKeys(Connection con, Object mapping, Collection beans, Collection pks)
            throws PersistenceException, DAOException;

    /**
     * Deletes the given bean.
     */
    public abstract int delete(Object bean) throws PersistenceException, DAOException;

    /**
     * Deletes the given bean using the given Connection.
     */
    public abstract int delete(Connection con, Object bean) throws PersistenceException, DAOException;

    /**
     * Deletes the given bean using the given mapping.
     */
    public abstract int delete(Object bean, Object mapping) throws PersistenceException, DAOException;

    /**
     * Deletes the given bean using the given mapping and Connection.
     */
    public abstract int delete(Connection con, Object bean, Object mapping) throws PersistenceException, DAOException;

    /**
     * Deletes the given beans in a single batch.
     */
    public abstract int[] deleteBatch(Collection beans) throws PersistenceException, DAOException;

    /**
     * Deletes the given beans in a single batch, using the given Connection.
     */
    public abstract int[] deleteBatch(Connection con, Collection beans) throws PersistenceException, DAOException;

    /**
     * Deletes the given beans in a single batch, using the given mapping.
     */
    public abstract int[] deleteBatch(Object mapping, Collection beans) throws PersistenceException, DAOException;

    /**
     * Deletes the given beans in a single batch, using the given mapping and
     * Connection.
     */
    public abstract int[] deleteBatch(Connection con, Object mapping, Collection beans) throws PersistenceException,
            DAOException;

    /**
     * Deletes the row identified by the given primary key.
     */
    public abstract int deleteByPrimaryKey(Object tableName, Object pk) throws PersistenceException, DAOException;

    /**
     * Deletes the row identified by the given primary key, using the given
     * Connection.
     */
    public abstract int deleteByPrimaryKey(Connection con, Object tableName, Object pk) throws PersistenceException,
            DAOException;

    /**
     * Deletes the rows identified by the given primary keys in a single batch.
     */
    public abstract int[] deleteBatchByPrimaryKeys(Object tableName, Collection pks) throws PersistenceException,
            DAOException;

    /**
     * Deletes the rows identified by the given primary keys in a single batch,
     * using the given Connection.
     */
    public abstract int[] deleteBatchByPrimaryKeys(Connection con, Object tableName, Collection pks)
            throws PersistenceException, DAOException;

    /**
     * Executes a native DML statement.
     */
    public abstract int executeUpdate(String sql) throws PersistenceException, DAOException;

    /**
     * Executes a native DML statement using the given Connection.
     */
    public abstract int executeUpdate(Connection conn, String sql) throws PersistenceException, DAOException;

    /**
     * Executes a native DML statement with the given parameters.
     */
    public abstract int executeUpdate(String sql, Collection parameters) throws PersistenceException, DAOException;

    /**
     * Executes a native DML statement with the given parameters, using the
     * given Connection.
     */
    public abstract int executeUpdate(Connection conn, String sql, Collection parameters) throws PersistenceException,
            DAOException;

    /**
     * Executes a native DML statement with the given parameters.
     */
    public abstract int executeUpdate(String sql, Object[] parameters) throws PersistenceException, DAOException;

    /**
     * Executes a native DML statement with the given parameters, using the
     * given Connection.
     */
    public abstract int executeUpdate(Connection conn, String sql, Object[] parameters) throws PersistenceException,
            DAOException;
}

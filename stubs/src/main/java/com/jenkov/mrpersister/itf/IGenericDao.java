/*
 * Stand-in for MrPersister, which no registry serves: written from the calls of this project.
 */
package com.jenkov.mrpersister.itf;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collection;
import java.util.List;

/**
 * Reads and writes beans on one JDBC connection. The object mapping key is the bean's class;
 * methods without one use the class of the object. A class maps to the table of its simple name,
 * its properties to the columns of the same name, ignoring case, and its primary key to the column
 * that the database reports as the table's primary key. A read that matches no row gives null, or
 * an empty list.
 */
public interface IGenericDao {

    /** @return the connection this dao works on */
    public Connection getConnection();

    /** Reads the bean of the given primary key. */
    public Object readByPrimaryKey(Object objectMappingKey, Object primaryKey) throws PersistenceException;

    /** Reads the first row of the query. */
    public Object read(Object objectMappingKey, String sql) throws PersistenceException;

    /** Reads the first row of the query, run with the parameters. */
    public Object read(Object objectMappingKey, String sql, Collection parameters) throws PersistenceException;

    /** Reads the first row of the query, run with the parameters. */
    public Object read(Object objectMappingKey, String sql, Object[] parameters) throws PersistenceException;

    /** Reads the first row of the statement's query. */
    public Object read(Object objectMappingKey, PreparedStatement statement) throws PersistenceException;

    /** Reads the next row of the result set. */
    public Object read(Object objectMappingKey, ResultSet result) throws PersistenceException;

    /** Reads the first row of the query, run on the statement. */
    public Object read(Object objectMappingKey, Statement statement, String sql) throws PersistenceException;

    /** Reads the beans of the given primary keys; keys without a row are left out. */
    public List readListByPrimaryKeys(Object objectMappingKey, Collection primaryKeys) throws PersistenceException;

    /** Reads every row of the query. */
    public List readList(Object objectMappingKey, String sql) throws PersistenceException;

    /** Reads the rows of the query that the filter keeps. */
    public List readList(Object objectMappingKey, String sql, IReadFilter filter) throws PersistenceException;

    /** Reads every row of the query, run with the parameters. */
    public List readList(Object objectMappingKey, String sql, Collection parameters) throws PersistenceException;

    /** Reads the rows of the query, run with the parameters, that the filter keeps. */
    public List readList(Object objectMappingKey, String sql, Collection parameters, IReadFilter filter) throws PersistenceException;

    /** Reads every row of the query, run with the parameters. */
    public List readList(Object objectMappingKey, String sql, Object[] parameters) throws PersistenceException;

    /** Reads the rows of the query, run with the parameters, that the filter keeps. */
    public List readList(Object objectMappingKey, String sql, Object[] parameters, IReadFilter filter) throws PersistenceException;

    /** Reads every row of the statement's query. */
    public List readList(Object objectMappingKey, PreparedStatement statement) throws PersistenceException;

    /** Reads the rows of the statement's query that the filter keeps. */
    public List readList(Object objectMappingKey, PreparedStatement statement, IReadFilter filter) throws PersistenceException;

    /** Reads the remaining rows of the result set. */
    public List readList(Object objectMappingKey, ResultSet result) throws PersistenceException;

    /** Reads the remaining rows of the result set that the filter keeps. */
    public List readList(Object objectMappingKey, ResultSet result, IReadFilter filter) throws PersistenceException;

    /** Reads every row of the query, run on the statement. */
    public List readList(Object objectMappingKey, Statement statement, String sql) throws PersistenceException;

    /** Reads the rows of the query, run on the statement, that the filter keeps. */
    public List readList(Object objectMappingKey, Statement statement, String sql, IReadFilter filter) throws PersistenceException;

    /** Inserts the bean; gives the number of rows inserted. */
    public int insert(Object object) throws PersistenceException;

    /** Inserts the bean; gives the number of rows inserted. */
    public int insert(Object objectMappingKey, Object object) throws PersistenceException;

    /** Inserts the beans; gives the number of rows inserted for each. */
    public int[] insertBatch(Collection objects) throws PersistenceException;

    /** Inserts the beans; gives the number of rows inserted for each. */
    public int[] insertBatch(Object objectMappingKey, Collection objects) throws PersistenceException;

    /** Updates the row of the bean's primary key. */
    public int update(Object object) throws PersistenceException;

    /** Updates the row of the bean's primary key. */
    public int update(Object objectMappingKey, Object object) throws PersistenceException;

    /** Updates the rows of the beans' primary keys. */
    public int[] updateBatch(Collection objects) throws PersistenceException;

    /** Updates the rows of the beans' primary keys. */
    public int[] updateBatch(Object objectMappingKey, Collection objects) throws PersistenceException;

    /** Updates the row of the old primary key, its key included. */
    public int updateByPrimaryKey(Object object, Object oldPrimaryKey) throws PersistenceException;

    /** Updates the row of the old primary key, its key included. */
    public int updateByPrimaryKey(Object objectMappingKey, Object object, Object oldPrimaryKey) throws PersistenceException;

    /** Updates the rows of the old primary keys, paired with the beans in order. */
    public int[] updateBatchByPrimaryKeys(Collection objects, Collection oldPrimaryKeys) throws PersistenceException;

    /** Updates the rows of the old primary keys, paired with the beans in order. */
    public int[] updateBatchByPrimaryKeys(Object objectMappingKey, Collection objects, Collection oldPrimaryKeys) throws PersistenceException;

    /** Deletes the row of the bean's primary key. */
    public int delete(Object object) throws PersistenceException;

    /** Deletes the row of the bean's primary key. */
    public int delete(Object objectMappingKey, Object object) throws PersistenceException;

    /** Deletes the rows of the beans' primary keys. */
    public int[] deleteBatch(Collection objects) throws PersistenceException;

    /** Deletes the rows of the beans' primary keys. */
    public int[] deleteBatch(Object objectMappingKey, Collection objects) throws PersistenceException;

    /** Deletes the row of the primary key. */
    public int deleteByPrimaryKey(Object objectMappingKey, Object primaryKey) throws PersistenceException;

    /** Deletes the rows of the primary keys. */
    public int[] deleteBatchByPrimaryKeys(Object objectMappingKey, Collection primaryKeys) throws PersistenceException;

    /** Runs the SQL as given; gives the update count. */
    public int executeUpdate(String sql) throws PersistenceException;

    /** Runs the SQL with the parameters; gives the update count. */
    public int executeUpdate(String sql, Collection parameters) throws PersistenceException;

    /** Runs the SQL with the parameters; gives the update count. */
    public int executeUpdate(String sql, Object[] parameters) throws PersistenceException;
}

/*
 * Stand-in for MrPersister, which no registry serves: written from the calls of this project.
 */
package com.jenkov.mrpersister;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.BeanProcessor;
import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryRunner;

import com.jenkov.mrpersister.itf.IGenericDao;
import com.jenkov.mrpersister.itf.IReadFilter;
import com.jenkov.mrpersister.itf.PersistenceException;

/**
 * Generic dao on one connection, which it never closes itself. Generated SQL takes every value as
 * a parameter; given SQL runs as given. Rows become beans through commons-dbutils.
 */
class GenericDao implements IGenericDao {
    private static final int INSERT = 0;
    private static final int UPDATE = 1;
    private static final int DELETE = 2;

    private Connection connection;
    private QueryRunner runner = new QueryRunner();
    private BeanProcessor processor = new BeanProcessor();

    GenericDao(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public Object readByPrimaryKey(Object objectMappingKey, Object primaryKey) throws PersistenceException {
        Mapping mapping = mapping(objectMappingKey);
        return read(objectMappingKey, "select * from " + mapping.table + " where " + mapping.primaryKey()
                + " = ?", new Object[] {primaryKey});
    }

    public Object read(Object objectMappingKey, String sql) throws PersistenceException {
        return read(objectMappingKey, sql, (Object[]) null);
    }

    public Object read(Object objectMappingKey, String sql, Collection parameters) throws PersistenceException {
        return read(objectMappingKey, sql, toArray(parameters));
    }

    public Object read(Object objectMappingKey, String sql, Object[] parameters) throws PersistenceException {
        return first(select(objectMappingKey, sql, parameters, null, true));
    }

    public Object read(Object objectMappingKey, PreparedStatement statement) throws PersistenceException {
        return first(query(objectMappingKey, statement, null, null, true));
    }

    public Object read(Object objectMappingKey, ResultSet result) throws PersistenceException {
        return first(rows(objectMappingKey, result, null, true));
    }

    public Object read(Object objectMappingKey, Statement statement, String sql) throws PersistenceException {
        return first(query(objectMappingKey, statement, sql, null, true));
    }

    public List readListByPrimaryKeys(Object objectMappingKey, Collection primaryKeys) throws PersistenceException {
        List beans = new ArrayList();
        for (Iterator it = primaryKeys.iterator(); it.hasNext();) {
            Object bean = readByPrimaryKey(objectMappingKey, it.next());
            if (bean != null) {
                beans.add(bean);
            }
        }
        return beans;
    }

    public List readList(Object objectMappingKey, String sql) throws PersistenceException {
        return select(objectMappingKey, sql, null, null, false);
    }

    public List readList(Object objectMappingKey, String sql, IReadFilter filter) throws PersistenceException {
        return select(objectMappingKey, sql, null, filter, false);
    }

    public List readList(Object objectMappingKey, String sql, Collection parameters) throws PersistenceException {
        return select(objectMappingKey, sql, toArray(parameters), null, false);
    }

    public List readList(Object objectMappingKey, String sql, Collection parameters, IReadFilter filter) throws PersistenceException {
        return select(objectMappingKey, sql, toArray(parameters), filter, false);
    }

    public List readList(Object objectMappingKey, String sql, Object[] parameters) throws PersistenceException {
        return select(objectMappingKey, sql, parameters, null, false);
    }

    public List readList(Object objectMappingKey, String sql, Object[] parameters, IReadFilter filter) throws PersistenceException {
        return select(objectMappingKey, sql, parameters, filter, false);
    }

    public List readList(Object objectMappingKey, PreparedStatement statement) throws PersistenceException {
        return query(objectMappingKey, statement, null, null, false);
    }

    public List readList(Object objectMappingKey, PreparedStatement statement, IReadFilter filter) throws PersistenceException {
        return query(objectMappingKey, statement, null, filter, false);
    }

    public List readList(Object objectMappingKey, ResultSet result) throws PersistenceException {
        return rows(objectMappingKey, result, null, false);
    }

    public List readList(Object objectMappingKey, ResultSet result, IReadFilter filter) throws PersistenceException {
        return rows(objectMappingKey, result, filter, false);
    }

    public List readList(Object objectMappingKey, Statement statement, String sql) throws PersistenceException {
        return query(objectMappingKey, statement, sql, null, false);
    }

    public List readList(Object objectMappingKey, Statement statement, String sql, IReadFilter filter) throws PersistenceException {
        return query(objectMappingKey, statement, sql, filter, false);
    }

    public int insert(Object object) throws PersistenceException {
        return insert(object.getClass(), object);
    }

    public int insert(Object objectMappingKey, Object object) throws PersistenceException {
        return write(objectMappingKey, INSERT, Collections.singletonList(object), null)[0];
    }

    public int[] insertBatch(Collection objects) throws PersistenceException {
        return insertBatch(keyOf(objects), objects);
    }

    public int[] insertBatch(Object objectMappingKey, Collection objects) throws PersistenceException {
        return write(objectMappingKey, INSERT, objects, null);
    }

    public int update(Object object) throws PersistenceException {
        return update(object.getClass(), object);
    }

    public int update(Object objectMappingKey, Object object) throws PersistenceException {
        return write(objectMappingKey, UPDATE, Collections.singletonList(object), null)[0];
    }

    public int[] updateBatch(Collection objects) throws PersistenceException {
        return updateBatch(keyOf(objects), objects);
    }

    public int[] updateBatch(Object objectMappingKey, Collection objects) throws PersistenceException {
        return write(objectMappingKey, UPDATE, objects, null);
    }

    public int updateByPrimaryKey(Object object, Object oldPrimaryKey) throws PersistenceException {
        return updateByPrimaryKey(object.getClass(), object, oldPrimaryKey);
    }

    public int updateByPrimaryKey(Object objectMappingKey, Object object, Object oldPrimaryKey) throws PersistenceException {
        return write(objectMappingKey, UPDATE, Collections.singletonList(object),
                Collections.singletonList(oldPrimaryKey))[0];
    }

    public int[] updateBatchByPrimaryKeys(Collection objects, Collection oldPrimaryKeys) throws PersistenceException {
        return updateBatchByPrimaryKeys(keyOf(objects), objects, oldPrimaryKeys);
    }

    public int[] updateBatchByPrimaryKeys(Object objectMappingKey, Collection objects, Collection oldPrimaryKeys) throws PersistenceException {
        return write(objectMappingKey, UPDATE, objects, oldPrimaryKeys);
    }

    public int delete(Object object) throws PersistenceException {
        return delete(object.getClass(), object);
    }

    public int delete(Object objectMappingKey, Object object) throws PersistenceException {
        return write(objectMappingKey, DELETE, Collections.singletonList(object), null)[0];
    }

    public int[] deleteBatch(Collection objects) throws PersistenceException {
        return deleteBatch(keyOf(objects), objects);
    }

    public int[] deleteBatch(Object objectMappingKey, Collection objects) throws PersistenceException {
        return write(objectMappingKey, DELETE, objects, null);
    }

    public int deleteByPrimaryKey(Object objectMappingKey, Object primaryKey) throws PersistenceException {
        return write(objectMappingKey, DELETE, null, Collections.singletonList(primaryKey))[0];
    }

    public int[] deleteBatchByPrimaryKeys(Object objectMappingKey, Collection primaryKeys) throws PersistenceException {
        return write(objectMappingKey, DELETE, null, primaryKeys);
    }

    public int executeUpdate(String sql) throws PersistenceException {
        return executeUpdate(sql, (Object[]) null);
    }

    public int executeUpdate(String sql, Collection parameters) throws PersistenceException {
        return executeUpdate(sql, toArray(parameters));
    }

    public int executeUpdate(String sql, Object[] parameters) throws PersistenceException {
        try {
            return runner.update(connection, sql, parameters);
        } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Runs the query with its parameters on a statement of its own.
     */
    private List select(Object objectMappingKey, String sql, Object[] parameters, IReadFilter filter,
            boolean one) throws PersistenceException {
        PreparedStatement statement = null;
        try {
            statement = connection.prepareStatement(sql);
            runner.fillStatement(statement, parameters);
            return query(objectMappingKey, statement, null, filter, one);
        } catch (SQLException e) {
            throw new PersistenceException(e);
        } finally {
            DbUtils.closeQuietly(statement);
        }
    }

    /**
     * Runs the sql on the statement, or the prepared statement's own query if sql is null, and
     * closes the result set, not the statement.
     */
    private List query(Object objectMappingKey, Statement statement, String sql, IReadFilter filter,
            boolean one) throws PersistenceException {
        ResultSet result = null;
        try {
            result = sql == null ? ((PreparedStatement) statement).executeQuery() : statement.executeQuery(sql);
            return rows(objectMappingKey, result, filter, one);
        } catch (SQLException e) {
            throw new PersistenceException(e);
        } finally {
            DbUtils.closeQuietly(result);
        }
    }

    /**
     * Reads the rows that the filter keeps into beans, stopping after the first if one is set.
     */
    private List rows(Object objectMappingKey, ResultSet result, IReadFilter filter, boolean one)
            throws PersistenceException {
        Class type = type(objectMappingKey);
        List beans = new ArrayList();
        try {
            while (!(one && beans.size() == 1) && result.next()) {
                if (filter == null || filter.accept(result)) {
                    beans.add(processor.toBean(result, type));
                }
            }
        } catch (SQLException e) {
            throw new PersistenceException(e);
        }
        return beans;
    }

    /**
     * Inserts, updates or deletes one row for each object, or for each primary key where the keys
     * are given, in one batch.
     */
    private int[] write(Object objectMappingKey, int kind, Collection objects, Collection primaryKeys)
            throws PersistenceException {
        int size = (objects != null ? objects : primaryKeys).size();
        if (size == 0) {
            return new int[0];
        }
        Mapping mapping = mapping(objectMappingKey);
        String sql;
        if (kind == INSERT) {
            sql = "insert into " + mapping.table + " (" + join(mapping.columns, "") + ") values ("
                    + join(Collections.nCopies(mapping.columns.size(), "?"), "") + ")";
        } else if (kind == UPDATE) {
            sql = "update " + mapping.table + " set " + join(mapping.columns, " = ?") + " where "
                    + mapping.primaryKey() + " = ?";
        } else {
            sql = "delete from " + mapping.table + " where " + mapping.primaryKey() + " = ?";
        }

        Object[][] rows = new Object[size][];
        Iterator objectIt = objects == null ? null : objects.iterator();
        Iterator keyIt = primaryKeys == null ? null : primaryKeys.iterator();
        for (int i = 0; i < size; i++) {
            Object object = objectIt == null ? null : objectIt.next();
            List values = new ArrayList();
            if (kind != DELETE) {
                for (Iterator it = mapping.properties.iterator(); it.hasNext();) {
                    values.add(value((PropertyDescriptor) it.next(), object));
                }
            }
            if (kind != INSERT) {
                values.add(keyIt != null ? keyIt.next() : value(mapping.primaryKeyProperty(), object));
            }
            rows[i] = values.toArray();
        }
        try {
            if (size == 1) {
                return new int[] {runner.update(connection, sql, rows[0])};
            }
            return runner.batch(connection, sql, rows);
        } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Maps the key's class to the table of its simple name, using the columns the database reports.
     */
    private Mapping mapping(Object objectMappingKey) throws PersistenceException {
        Class type = type(objectMappingKey);
        Mapping mapping = new Mapping();
        mapping.table = type.getSimpleName();
        ResultSet columns = null;
        ResultSet primaryKeys = null;
        try {
            Map properties = new HashMap();
            PropertyDescriptor[] descriptors = Introspector.getBeanInfo(type).getPropertyDescriptors();
            for (int i = 0; i < descriptors.length; i++) {
                if (descriptors[i].getReadMethod() != null) {
                    properties.put(descriptors[i].getName().toLowerCase(), descriptors[i]);
                }
            }
            DatabaseMetaData meta = connection.getMetaData();
            String table = mapping.table;
            if (meta.storesUpperCaseIdentifiers()) {
                table = table.toUpperCase();
            } else if (meta.storesLowerCaseIdentifiers()) {
                table = table.toLowerCase();
            }
            columns = meta.getColumns(connection.getCatalog(), connection.getSchema(), table, null);
            while (columns.next()) {
                String column = columns.getString("COLUMN_NAME");
                Object property = properties.get(column.toLowerCase());
                if (property != null) {
                    mapping.columns.add(column);
                    mapping.properties.add(property);
                }
            }
            primaryKeys = meta.getPrimaryKeys(connection.getCatalog(), connection.getSchema(), table);
            if (primaryKeys.next()) {
                String column = primaryKeys.getString("COLUMN_NAME");
                mapping.primaryKeyProperty = (PropertyDescriptor) properties.get(column.toLowerCase());
                mapping.primaryKey = mapping.primaryKeyProperty == null ? null : column;
            }
        } catch (SQLException e) {
            throw new PersistenceException(e);
        } catch (IntrospectionException e) {
            throw new PersistenceException(e);
        } finally {
            DbUtils.closeQuietly(columns);
            DbUtils.closeQuietly(primaryKeys);
        }
        if (mapping.columns.isEmpty()) {
            throw new PersistenceException("No column of table " + mapping.table + " matches a property of "
                    + type.getName());
        }
        return mapping;
    }

    private static Class type(Object objectMappingKey) throws PersistenceException {
        if (objectMappingKey instanceof Class) {
            return (Class) objectMappingKey;
        }
        throw new PersistenceException("Object mapping key is not a class: " + objectMappingKey);
    }

    private static Object value(PropertyDescriptor property, Object bean) throws PersistenceException {
        try {
            return property.getReadMethod().invoke(bean, (Object[]) null);
        } catch (Exception e) {
            throw new PersistenceException(e);
        }
    }

    private static Object keyOf(Collection objects) {
        return objects.isEmpty() ? null : objects.iterator().next().getClass();
    }

    private static Object[] toArray(Collection parameters) {
        return parameters == null ? null : parameters.toArray();
    }

    private static Object first(List beans) {
        return beans.isEmpty() ? null : beans.get(0);
    }

    /**
     * Joins the items, each followed by the suffix, with commas.
     */
    private static String join(List items, String suffix) {
        StringBuffer joined = new StringBuffer();
        for (Iterator it = items.iterator(); it.hasNext();) {
            joined.append(it.next()).append(suffix).append(it.hasNext() ? ", " : "");
        }
        return joined.toString();
    }

    /**
     * Table, mapped columns with their bean properties, and primary key of a bean class.
     */
    private static class Mapping {
        String table;
        List columns = new ArrayList();
        List properties = new ArrayList();
        String primaryKey;
        PropertyDescriptor primaryKeyProperty;

        String primaryKey() throws PersistenceException {
            if (primaryKey == null) {
                throw new PersistenceException("Table " + table + " has no primary key mapped to a property");
            }
            return primaryKey;
        }

        PropertyDescriptor primaryKeyProperty() throws PersistenceException {
            primaryKey();
            return primaryKeyProperty;
        }
    }
}

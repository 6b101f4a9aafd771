/*
 * Stand-in for MrPersister, which no registry serves: written from the calls of this project.
 */
package com.jenkov.mrpersister.util;

import org.apache.commons.dbutils.DbUtils;

import com.jenkov.mrpersister.itf.IGenericDao;

/**
 * JDBC helpers.
 */
public class JdbcUtil {
    /**
     * Closes the connection of a dao, quietly; a null dao is left alone.
     *
     * @param dao dao whose connection is closed
     */
    public static void close(IGenericDao dao) {
        if (dao != null) {
            DbUtils.closeQuietly(dao.getConnection());
        }
    }
}

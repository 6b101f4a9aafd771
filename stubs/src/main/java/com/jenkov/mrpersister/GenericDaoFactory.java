/*
 * Stand-in for MrPersister, which no registry serves: written from the calls of this project.
 */
package com.jenkov.mrpersister;

import java.sql.Connection;

import com.jenkov.mrpersister.itf.IGenericDao;

/**
 * Makes generic daos.
 */
public class GenericDaoFactory {
    /**
     * @param connection the connection the dao works on
     * @return a dao working on the connection
     */
    public IGenericDao createDao(Connection connection) {
        return new GenericDao(connection);
    }
}

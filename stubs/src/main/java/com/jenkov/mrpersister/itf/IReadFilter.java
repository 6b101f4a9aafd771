/*
 * Stand-in for MrPersister, which no registry serves: written from the calls of this project.
 */
package com.jenkov.mrpersister.itf;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Decides for each row of a read whether the read keeps it.
 */
public interface IReadFilter {
    /**
     * @param result the result set, positioned on the row
     * @return true if the row is read into a bean
     * @throws SQLException if the row cannot be read
     */
    public boolean accept(ResultSet result) throws SQLException;
}

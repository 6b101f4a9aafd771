/*
 * Stand-in for MrPersister, which no registry serves: written from the calls of this project.
 */
package com.jenkov.mrpersister.jdbc;

import java.util.ResourceBundle;

import javax.sql.DataSource;

/**
 * Base class of factories that build a data source from the settings of a resource bundle.
 */
public abstract class DataSourceFactory {
    /**
     * @param resourceBundle the data source settings
     */
    protected DataSourceFactory(ResourceBundle resourceBundle) {
    }

    /**
     * @return the data source built from the settings
     */
    public abstract DataSource getInstance();
}

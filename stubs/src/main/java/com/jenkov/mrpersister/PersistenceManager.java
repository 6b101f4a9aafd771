/*
 * Stand-in for MrPersister, which no registry serves: written from the calls of this project.
 */
package com.jenkov.mrpersister;

/**
 * Entry point: hands out the factory of generic daos.
 */
public class PersistenceManager {
    private GenericDaoFactory genericDaoFactory = new GenericDaoFactory();

    /**
     * @return the factory of generic daos
     */
    public GenericDaoFactory getGenericDaoFactory() {
        return genericDaoFactory;
    }
}

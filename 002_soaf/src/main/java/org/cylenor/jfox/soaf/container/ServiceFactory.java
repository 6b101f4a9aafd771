package org.cylenor.jfox.soaf.container;

import java.util.HashMap;
import java.util.Map;

/**
 * Service container: hands out one shared instance per service class.
 */
public class ServiceFactory {
    /**
     * Made when the class loads, so getInstance needs no locking.
     */
    private static final ServiceFactory instance = new ServiceFactory();

    /**
     * Services made so far, keyed by their class.
     */
    private Map services = new HashMap();

    /**
     * The private constructor keeps the shared instance the only one.
     */
    private ServiceFactory() {
    }

    /**
     * get the container
     *
     * @return the one ServiceFactory
     */
    public static ServiceFactory getInstance() {
        return instance;
    }

    /**
     * get the shared instance of a service class, made with its no-argument constructor on the
     * first request
     *
     * @param serviceClass service class
     * @return service instance
     * @throws IllegalArgumentException if the service cannot be made
     */
    public synchronized Object getService(Class serviceClass) {
        // Lookup and creation run under the method's lock, so concurrent first requests for a
        // class make only one instance.
        Object service = services.get(serviceClass);
        if (service == null) {
            try {
                // Any failure, such as a missing no-argument constructor, becomes
                // IllegalArgumentException. Nothing is stored, so a later call tries again.
                service = serviceClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot create service " + serviceClass.getName(), e);
            }
            services.put(serviceClass, service);
        }
        return service;
    }
}

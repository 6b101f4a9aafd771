package org.cylenor.jfox.soaf.services.transaction;

import javax.naming.NamingException;
import javax.transaction.TransactionManager;

import org.objectweb.jotm.Jotm;
import org.objectweb.jotm.rmi.RmiLocalConfiguration;

/**
 * Transaction service on a local JOTM.
 */
public class JotmTransactionService {
    private Jotm jotm;

    /**
     * starts a local JOTM, whose transaction factory is not bound in a registry
     *
     * @throws NamingException if JOTM cannot start
     */
    public JotmTransactionService() throws NamingException {
        // The first flag keeps the transaction manager local to this JVM, and the second leaves it
        // unbound.
        jotm = new Jotm(true, false, new RmiLocalConfiguration());
    }

    /**
     * get the transaction manager
     *
     * @return JOTM's TransactionManager
     */
    public TransactionManager getTransactionManager() {
        // Returns JOTM's own manager without wrapping it.
        return jotm.getTransactionManager();
    }
}

/*
 * Runs the services end to end. An XA data source built from the jdbc bundle is handed to the
 * persistence service, which creates a Book table. The service then inserts two books, updates one
 * and deletes the other, printing the table after each stage. The remaining book is read back by
 * primary key and stored in the cache service under a string key. The data source is set on the
 * persister before any other persister call.
 */
package org.cylenor.jfox.soaf.example;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.sql.DataSource;

import org.cylenor.jfox.soaf.container.ServiceFactory;
import org.cylenor.jfox.soaf.services.cache.SimpleCacheService;
import org.cylenor.jfox.soaf.services.cache.SimpleCacheServiceImpl;
import org.cylenor.jfox.soaf.services.jdbc.XADataSourceFactory;
import org.cylenor.jfox.soaf.services.persistence.MrPersisterService;
import org.cylenor.jfox.soaf.services.persistence.MrPersisterServiceImpl;

/**
 * Example of the services: an XA data source from the jdbc bundle, beans persisted on it, and one
 * kept in the cache.
 */
public class ServicesExample {

    /**
     * Bean of the Book table.
     */
    public static class Book {
        /**
         * id is the primary key column of the Book table created in main, and title is stored
         * there as varchar(80).
         */
        private int id;
        private String title;

        /**
         * A public no-argument constructor, as bean-mapping code generally needs to build an
         * instance before filling its properties.
         */
        public Book() {
        }

        public Book(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Gives the lines of the printed lists, such as "1: Service Oriented Architecture".
         */
        public String toString() {
            return id + ": " + title;
        }
    }

    /**
     * Runs the example.
     *
     * @param args not used
     * @throws Exception if a service fails
     */
    public static void main(String[] args) throws Exception {
        ServiceFactory services = ServiceFactory.getInstance();
        DataSource dataSource = new XADataSourceFactory(ResourceBundle.getBundle("jdbc")).getInstance();
        // Looked up by the implementation class, then cast to the interface the rest of main uses.
        MrPersisterService persister = (MrPersisterService) services.getService(MrPersisterServiceImpl.class);
        persister.setDataSource(dataSource);

        // The columns id and title match the bean's two properties by name.
        persister.executeUpdate("create table Book (id int primary key, title varchar(80))");
        persister.insert(new Book(1, "Service Oriented Architecture"));
        persister.insert(new Book(2, "Transactions in Practice"));
        print("inserted", persister.readList(Book.class, "select * from Book order by id"));

        persister.update(new Book(1, "Service Oriented Architecture, 2nd edition"));
        // Only the id is filled in here, and the title is left null.
        persister.delete(new Book(2, null));
        // If every step succeeds, this list holds the single line "1: Service Oriented
        // Architecture, 2nd edition".
        print("after update and delete", persister.readList(Book.class, "select * from Book order by id"));

        SimpleCacheService cache = (SimpleCacheService) services.getService(SimpleCacheServiceImpl.class);
        // Integer.valueOf boxes the key as the Object the method takes, and the cache keeps
        // whatever the read returns under "book:1".
        cache.put("book:1", persister.readByPrimaryKey(Book.class, Integer.valueOf(1)));
        System.out.println("cached: " + cache.get("book:1") + " (" + cache.size() + " entry)");
    }

    private static void print(String title, List books) {
        // JOTM's own log lines end without a line break.
        System.out.println();
        System.out.println(title + ":");
        // The list is raw, so each element is printed through its own toString.
        for (Iterator it = books.iterator(); it.hasNext();) {
            System.out.println("  " + it.next());
        }
    }
}

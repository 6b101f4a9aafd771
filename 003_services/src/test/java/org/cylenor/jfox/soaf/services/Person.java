/*
 * Bean with an int id and a name, matching the Person table columns; the tests use id as the
 * primary key.
 */
package org.cylenor.jfox.soaf.services;

/**
 * Bean of the Person table of the persistence tests.
 */
public class Person {
    private int id;
    private String name;

    /**
     * Keeps an empty Person constructible, alongside the two-value constructor the tests use.
     */
    public Person() {
    }

    public Person(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

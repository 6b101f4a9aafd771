package org.cylenor.jfox.soaf.util;

/**
 * Constant holder class
 */
public class Globals {
    /**
     * config file name
     */
    public static final String JFOXSOAF_CONFIG = "jfoxsoaf-config.xml";
}

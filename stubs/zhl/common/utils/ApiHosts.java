/*
 * Stand-in for zhl.common.utils.ApiHosts of the zhl common library, which no registry serves.
 * Each host is the system property "zhl.host.<name>", by default a server on this machine.
 */
package zhl.common.utils;

public class ApiHosts {

    private static String host(String name) {
        return System.getProperty("zhl.host." + name, "http://localhost:8080");
    }

    public static String getPrimaryUrl() {
        return host("primary");
    }

    public static String getAlternateUrl() {
        return host("alternate");
    }

    public static String getSecondaryUrl() {
        return host("secondary");
    }

    public static String getLocalUrl() {
        return host("local");
    }

    public static String getTertiaryUrl() {
        return host("tertiary");
    }

    public static String getKeyedUrl() {
        return host("keyed");
    }

    public static String getMirrorUrl() {
        return host("mirror");
    }
}

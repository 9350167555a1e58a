// Stand-in for RxHttp, named so by its callers (no registry serves it): form requests to the app server over OkHttp.
package k.f.i;

public final class p {
    private static String domain = "";

    private p() {
    }

    /** The server address that relative request paths are resolved against. */
    public static void setDomain(String address) {
        domain = address;
    }

    /** A form POST to the path under the server address. */
    public static r n(String path) {
        return new r(domain + path);
    }
}

// Stand-in for the MagicShow camera listener named so by its callers (no registry serves it): the filter pipeline is ready.
package f.e.a.j.a;

public interface a {
    void a();
}

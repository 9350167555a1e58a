// Stand-in for the MagicShow focus callback named so by its callers (no registry serves it): focusing finished.
package f.e.a.k.a.a;

public interface f_2 {
    void a();
}

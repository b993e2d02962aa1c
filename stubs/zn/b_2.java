// Stand-in for Crashlytics' BreadcrumbSource, which can't run here: a() registers a handler.
package zn;

public interface b_2 {
    void a(a_2 handler);
}

// Stand-in for Crashlytics' DisabledBreadcrumbSource, which can't run here: it drops handlers.
package zn;

public class c_2 implements b_2 {
    @Override
    public void a(a_2 handler) {
    }
}

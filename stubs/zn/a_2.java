// Stand-in for Crashlytics' BreadcrumbHandler (com.google.firebase.crashlytics.internal.breadcrumbs),
// which can't run here.
package zn;

public interface a_2 {
    void a(String breadcrumb);
}

// Stand-in for Crashlytics' SessionReportingCoordinator (minified k0).
package ao;

public class k0_2 {
}

// Stand-in for Crashlytics' CrashlyticsReportWithSessionId (minified a0): c = session id,
// b = report file.
package ao;

import java.io.File;

public class a0_2 {
    private final String sessionId;
    private final File reportFile;

    public a0_2(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public String c() {
        return sessionId;
    }

    public File b() {
        return reportFile;
    }
}

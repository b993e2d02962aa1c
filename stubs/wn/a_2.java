// Stand-in for Crashlytics' AnalyticsDeferredProxy (com.google.firebase.crashlytics), which can't
// run here: its breadcrumb source b and the handlers c registered before analytics is available.
package wn;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public volatile zn.b_2 b = new zn.c_2();
    public final List<zn.a_2> c = new ArrayList<>();
}

/*
 * Accepts both components but keeps neither; create() only checks that obj is a non-null
 * InsertLinkBottomSheetDialog and then returns a new NoOpInjector.
 */
package app.injection;

import com.branelor.attachments.InsertLinkBottomSheetDialog;
import dagger.android.AndroidInjector;

public final class InsertLinkBuilder implements AndroidInjector.Factory {
    public InsertLinkBuilder(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {}

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object obj) {
        ((InsertLinkBottomSheetDialog) obj).getClass();
        return new noop.NoOpInjector();
    }
}

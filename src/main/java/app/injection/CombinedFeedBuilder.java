/*
 * Creates the injector for a CombinedFeedFragment, giving each new CombinedFeedSubcomponent its
 * own fresh CombinedFeedModule along with the captured application and activity components.
 */
package app.injection;

import app.feed.CombinedFeedModule;
import com.branelor.app.home.combined.ui.CombinedFeedFragment;
import dagger.android.AndroidInjector;

public final class CombinedFeedBuilder implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;

    public CombinedFeedBuilder(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object obj) {
        ((CombinedFeedFragment) obj).getClass();
        // A null obj, or one of another type, fails in the cast or getClass() above, before any
        // module or subcomponent is created.
        return new CombinedFeedSubcomponent(this.appComponent, this.parentComponent, new CombinedFeedModule());
    }
}

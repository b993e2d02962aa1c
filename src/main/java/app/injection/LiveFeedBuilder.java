/*
 * Creates the injector for a LiveFeedFragment, building each LiveFeedSubcomponent from the
 * captured components plus a new NoOpInjector as its third argument.
 */
package app.injection;

import com.branelor.app.live_feed.ui.LiveFeedFragment;
import dagger.android.AndroidInjector;

public final class LiveFeedBuilder implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;

    public LiveFeedBuilder(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object obj) {
        ((LiveFeedFragment) obj).getClass();
        // Reached only after the cast and getClass() above pass for a non-null LiveFeedFragment.
        return new LiveFeedSubcomponent(this.appComponent, this.parentComponent, new noop.NoOpInjector());
    }
}

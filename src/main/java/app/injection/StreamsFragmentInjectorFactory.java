/*
 * Turns a StreamsFragment into its injector. Each create call type-checks the argument and returns
 * a new StreamsFragmentSubcomponent built from the stored application and activity components.
 */
package app.injection;

import com.branelor.rooms.streams.ui.StreamsFragment;
import dagger.android.AndroidInjector;

public final class StreamsFragmentInjectorFactory implements AndroidInjector.Factory {
    public final ActivityComponent activityComponent;
    public final ApplicationComponent appComponent;

    public StreamsFragmentInjectorFactory(ApplicationComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object streamsFragment) {
        // Fails fast on a null fragment.
        ((StreamsFragment) streamsFragment).getClass();
        // The fragment is not passed on. An argument of another type fails the cast with
        // ClassCastException.
        return new StreamsFragmentSubcomponent(this.appComponent, this.activityComponent);
    }
}

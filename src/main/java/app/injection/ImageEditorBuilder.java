/*
 * Creates the injector for an ImageEditorActivity; it needs only the application component because
 * the resulting subcomponent has no activity-level parent.
 */
package app.injection;

import com.branelor.image_editor.ImageEditorActivity;
import dagger.android.AndroidInjector;

public final class ImageEditorBuilder implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;

    public ImageEditorBuilder(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object obj) {
        ((ImageEditorActivity) obj).getClass();
        // Reached only when obj passed the cast and getClass() check above as a non-null
        // ImageEditorActivity.
        return new ImageEditorSubcomponent(this.appComponent);
    }
}

/*
 * Type-checks a DocumentsBottomSheetDialog and returns a new NoOpInjector, so the dialog gets no
 * injected fields here. The factory holds no state from its two constructor arguments.
 */
package app.injection;

import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog;
import dagger.android.AndroidInjector;
import noop.NoOpInjector;

public final class DocumentsBottomSheetInjectorFactory implements AndroidInjector.Factory {
    public DocumentsBottomSheetInjectorFactory(ApplicationComponent appComponent, ActivityComponent activityComponent) {
    }

    @Override
    public AndroidInjector create(Object documentsBottomSheetDialog) {
        // Fails fast on a null dialog.
        ((DocumentsBottomSheetDialog) documentsBottomSheetDialog).getClass();
        return new NoOpInjector();
    }
}

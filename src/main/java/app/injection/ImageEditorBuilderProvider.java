/*
 * Builds a new ImageEditorBuilder on each get(), passing the held component's applicationComponent
 * field rather than the held component itself.
 */
package app.injection;

import javax.inject.Provider;

public final class ImageEditorBuilderProvider implements Provider<Object> {
    public final ApplicationComponent appComponent;

    public ImageEditorBuilderProvider(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new ImageEditorBuilder(this.appComponent.applicationComponent);
    }
}

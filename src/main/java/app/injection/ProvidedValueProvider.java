/*
 * Serves one of two values chosen by the id fixed at construction, with dependency holding
 * whatever that branch needs.
 */
package app.injection;

import attachments.AttachmentsUIDataMapper;
import javax.inject.Provider;
import dagger.internal.Factory;
import app.submitassignment.SubmitAssignmentDataMapper;
import app.ui.AppUtils;

public final class ProvidedValueProvider implements Factory<Object> {
    public final int id;
    public final Object dependency;

    public ProvidedValueProvider(int id, Object dependency) {
        this.id = id;
        this.dependency = dependency;
    }

    // 0 yields the app version name; any other id builds a data mapper from the wrapped provider.
    @Override // dagger.internal.Factory
    public Object get() {
        switch (this.id) {
            case 0:
                ((AppUtils) this.dependency).getClass();
                // The dependency is cast and null-checked above, but its value plays no part in
                // the string returned.
                return "3.19.0";
            default:
                // Here dependency must be a Provider of AttachmentsUIDataMapper or the cast
                // throws; every call fetches from it and wraps the result in a new mapper.
                AttachmentsUIDataMapper attachmentsUIDataMapper = (AttachmentsUIDataMapper) ((Provider) this.dependency).get();
                return new SubmitAssignmentDataMapper(attachmentsUIDataMapper);
        }
    }
}

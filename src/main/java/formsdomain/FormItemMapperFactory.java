package formsdomain;

import dagger.internal.Factory;

/** Creates a {@link FormItemMapper}; it has no dependencies, so one factory instance serves all. */
public final class FormItemMapperFactory implements Factory<FormItemMapper> {

    @Override
    public FormItemMapper get() {
        return new FormItemMapper();
    }

    public static final class InstanceHolder {
        public static final FormItemMapperFactory INSTANCE = new FormItemMapperFactory();
    }
}

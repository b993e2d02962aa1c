package app.auth;

import dagger.internal.Factory;

/** Creates a {@link AuthMapper}; it has no dependencies, so one factory instance serves all. */
public final class AuthMapperFactory implements Factory<AuthMapper> {

    @Override
    public AuthMapper get() {
        return new AuthMapper();
    }

    public static final class InstanceHolder {
        public static final AuthMapperFactory INSTANCE = new AuthMapperFactory();
    }
}

package app.assignment;

/** The assignment screens' network module: a plain instance handed to the service providers. */
public final class AssignmentModule {
}

package markers;

/** Marks the classes that the DI graph builds as plain components. */
public interface ComponentMarker {
}

package helper;

/** A module without state, handed as a module instance to the switch providers. */
public final class ProviderHelper {
}

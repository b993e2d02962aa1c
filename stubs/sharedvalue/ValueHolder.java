// Stand-in for an unidentified library singleton; AppUtils only reads its INSTANCE before it asks
// the ValueRegistry.
package sharedvalue;

public final class ValueHolder {
    public static final ValueHolder INSTANCE = new ValueHolder();
}

// Stand-in for an unidentified library registry: INSTANCE is its shared instance, current() the
// current one and value() the value it holds (none here).
package sharedvalue;

public class ValueRegistry {
    public static final ValueRegistry INSTANCE = new ValueRegistry();

    public ValueRegistry current() {
        return this;
    }

    public Object value() {
        return null;
    }
}

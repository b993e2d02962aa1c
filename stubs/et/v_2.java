// Stand-in for kotlinx.coroutines' internal Symbol (minified et.v_2), which Kotlin code outside
// that library cannot use: a named marker object.
package et;

public final class v_2 {
    public final String symbol;

    public v_2(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}

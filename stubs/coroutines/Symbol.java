// Stand-in for kotlinx.coroutines' Symbol (kotlinx.coroutines.internal.Symbol), a named marker
// object. That class is internal to the library, so Kotlin code outside it cannot use it, and
// this stand-in has a package of its own.
package coroutines;

public final class Symbol {
    public final String symbol;

    public Symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}

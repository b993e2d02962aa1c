// Stand-in for kotlin-reflect's TypeCheckerState (minified ns.w0_2), which is not a dependency
// here. Only the members AppUtils.checkSupertypes uses: the type system context c, the supertype
// stack g and visited set h (with its size u), initialize c(), clear a(), and the
// SupertypesPolicy b_2 (with its None instance b_2.c_2.a).
package ns;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.LinkedHashSet;
import qs.i_2;

public class w0_2 {

    /** The type system context (TypeSystemContext). */
    public interface Context {
        /** isClassType. */
        boolean p(i_2 type);

        /** isIntegerLiteralType. */
        boolean m0(i_2 type);

        /** isNothing-like check (isStubType). */
        boolean y(i_2 type);

        /** typeConstructor. */
        Object g(i_2 type);

        /** supertypes of a type constructor. */
        Collection<i_2> q(Object constructor);
    }

    /** The visited supertypes; u is their count. */
    public static final class Visited extends LinkedHashSet<i_2> {
        public int u;

        @Override
        public boolean add(i_2 element) {
            boolean added = super.add(element);
            u = size();
            return added;
        }

        @Override
        public void clear() {
            super.clear();
            u = 0;
        }
    }

    public final Context c;
    public ArrayDeque<i_2> g;
    public Visited h;

    public w0_2(Context context) {
        this.c = context;
    }

    /** initialize: creates the stack and the visited set. */
    public void c() {
        if (g == null) {
            g = new ArrayDeque<>(4);
        }
        if (h == null) {
            h = new Visited();
        }
    }

    /** clear: empties the stack and the visited set. */
    public void a() {
        if (g != null) {
            g.clear();
        }
        if (h != null) {
            h.clear();
        }
    }

    /** SupertypesPolicy: maps a supertype before it is checked. */
    public abstract static class b_2 {
        public abstract i_2 a(w0_2 state, i_2 type);

        /** SupertypesPolicy.None. */
        public static final class c_2 extends b_2 {
            public static final c_2 a = new c_2();

            @Override
            public i_2 a(w0_2 state, i_2 type) {
                throw new UnsupportedOperationException("Should not be called");
            }
        }
    }
}

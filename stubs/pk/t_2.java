// Stand-in for DataTransport's SQLiteEventStore (com.google.android.datatransport.runtime
// .scheduling.persistence), which can't run here. Only the members the app calls: the clock field
// u, the Function interface a_2 and the metadata pair b_2.
package pk;

import java.util.Objects;

public class t_2 {

    /** SQLiteEventStore's wall clock (Clock.getTime() is a()). */
    public final Clock u = System::currentTimeMillis;

    public interface Clock {
        long a();
    }

    /** SQLiteEventStore.Function. */
    public interface a_2<T, U> {
        U apply(T input);
    }

    /** SQLiteEventStore.Metadata: a key and a value. */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(String key, String value) {
            this.a = key;
            this.b = value;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof b_2)) return false;
            b_2 that = (b_2) other;
            return Objects.equals(a, that.a) && Objects.equals(b, that.b);
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, b);
        }
    }
}

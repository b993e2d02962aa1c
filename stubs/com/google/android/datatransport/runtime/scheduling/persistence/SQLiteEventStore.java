// Stand-in for DataTransport's SQLiteEventStore (com.google.android.datatransport.runtime
// .scheduling.persistence), which can't run here. Only the members the app uses: its wall clock,
// its Function interface and its Metadata pair.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.time.Clock;
import java.util.Objects;

public class SQLiteEventStore {

    public final Clock wallClock = System::currentTimeMillis;

    public interface Function<T, U> {
        U apply(T input);
    }

    /** An event's metadata: a key and a value. */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Metadata)) return false;
            Metadata that = (Metadata) other;
            return Objects.equals(key, that.key) && Objects.equals(value, that.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key, value);
        }
    }
}

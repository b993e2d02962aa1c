// Stand-in for Firebase Messaging's TopicsSubscriber (minified g0): h = its topics store,
// g = whether a sync is running, f(delay) = schedule a sync.
package ap;

public class g0_2 {
    public final Store h = new Store();
    public boolean g;

    public void f(long delaySeconds) {
    }

    /** The pending topic operations; a() = the next one, or null. */
    public static class Store {
        public Object a() {
            return null;
        }
    }
}

// Stand-in for protobuf's Utf8 (com.google.protobuf.Utf8, minified pl.c9_2), which is not a
// dependency here. a(bytes, index, limit) is incompleteStateFor: 0 only for a complete sequence,
// -1 for a malformed one, otherwise a non-zero state for a truncated one.
package pl;

public final class c9_2 {
    private c9_2() {
    }

    public static int a(byte[] bytes, int index, int limit) {
        if (index >= limit) {
            return 0;
        }
        int byte1 = bytes[index];
        if (byte1 > -12) {
            return -1;
        }
        // Any remaining bytes form a truncated sequence; report its first byte as the state.
        return byte1 == 0 ? -1 : byte1;
    }
}

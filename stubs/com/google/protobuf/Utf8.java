// Stand-in for protobuf's Utf8 (com.google.protobuf), which is not a dependency here; there the
// class is package-private. incompleteStateFor(bytes, index, limit): 0 only for a complete
// sequence, -1 for a malformed one, otherwise a non-zero state for a truncated one.
package com.google.protobuf;

public final class Utf8 {
    private Utf8() {
    }

    public static int incompleteStateFor(byte[] bytes, int index, int limit) {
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

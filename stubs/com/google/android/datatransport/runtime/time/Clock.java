// Stand-in for DataTransport's Clock (com.google.android.datatransport.runtime.time), which can't
// run here.
package com.google.android.datatransport.runtime.time;

public interface Clock {
    long getTime();
}

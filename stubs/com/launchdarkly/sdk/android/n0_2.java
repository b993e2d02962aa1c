// Stand-in for a LaunchDarkly Android SDK internal (minified n0) that holds a Runnable to run
// under its own lock.
package com.launchdarkly.sdk.android;

public class n0_2 {
    public Runnable a;
}

// Stand-in for an unidentified LaunchDarkly Android SDK internal that holds a task to run under
// its own lock.
package com.launchdarkly.sdk.android;

public class LockedTask {
    public Runnable task;
}

// Stand-in for Firebase Messaging's TopicsSubscriber, which can't run here: its topics store,
// whether a sync is scheduled or running, and syncWithDelaySecondsInternal(delay) to schedule one.
package com.google.firebase.messaging;

public class TopicsSubscriber {
    public final TopicsStore store = new TopicsStore();
    public boolean syncScheduledOrRunning;

    public void syncWithDelaySecondsInternal(long delaySeconds) {
    }
}

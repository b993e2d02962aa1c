// Stand-in for Firebase Messaging's TopicsStore, which can't run here: the pending topic
// operations; getNextTopicOperation() gives the next one, or null.
package com.google.firebase.messaging;

public class TopicsStore {
    public Object getNextTopicOperation() {
        return null;
    }
}

package org.cometd.client;

import java.lang.reflect.Method;

/**
 * Supplements the served CometD 3.1.11, which keeps BayeuxClient.getState() protected and
 * BayeuxClient.State.implies private; the app was written against a CometD that offered both
 * (echatsdk's ConnectManager). Living in BayeuxClient's package, this may read the state; implies
 * is asked of the served enum itself, so its meaning stays CometD's.
 */
public final class BayeuxClientStates {

    private BayeuxClientStates() {
    }

    public static BayeuxClient.State getState(BayeuxClient client) {
        return client.getState();
    }

    /** state.implies(other): other is state or one of the states state implies. */
    public static boolean implies(BayeuxClient.State state, BayeuxClient.State other) {
        try {
            Method implies = BayeuxClient.State.class.getDeclaredMethod("implies", BayeuxClient.State.class);
            implies.setAccessible(true);
            return (Boolean) implies.invoke(state, other);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

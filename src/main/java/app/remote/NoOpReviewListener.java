package app.remote;

/**
 * A single shared stateless listener for tasks whose completion needs no handling.
 */
public final class NoOpReviewListener implements n2.a_2 {

    public static final NoOpReviewListener instance = new NoOpReviewListener();

    @Override
    public final void b(n2.m_2 task) {
        // Do nothing.
    }
}

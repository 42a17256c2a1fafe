/*
 * Tests ThrowableChecker on a three-link chain: an IllegalStateException caused by an IOException
 * caused by a SocketTimeoutException. The deepest cause is expected to be the last link, or the
 * throwable itself when it has no cause. Matching by class-name fragment is checked both against
 * the deepest cause and against the whole chain. wrapIfNecessary is expected to return an
 * unchecked throwable as it is and to wrap a checked one.
 */
package ble.support.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.junit.Test;

public class ThrowableCheckerTest {

    @Test
    public void walksShortCauseChain() {
        SocketTimeoutException deepest = new SocketTimeoutException("timeout");
        IOException middle = new IOException("read failed", deepest);
        IllegalStateException top = new IllegalStateException("job failed", middle);

        ThrowableChecker checker = new ThrowableChecker(top);
        assertSame(deepest, checker.getDeepestCause());
        assertSame(deepest, new ThrowableChecker(deepest).getDeepestCause());
        assertTrue(checker.isDeepestCauseRelatedTo("Socket"));
        // IOException sits only in the middle link, so "IO" matches some cause but not the deepest
        // one.
        assertFalse(checker.isDeepestCauseRelatedTo("IO"));
        assertTrue(checker.isAnyCauseRelatedTo("IO"));
        assertTrue(checker.isAnyCauseRelatedTo("Illegal"));
        assertFalse(checker.isAnyCauseRelatedTo("Null"));

        // The top is already a RuntimeException, so the very same object comes back.
        assertSame(top, checker.wrapIfNecessary());
        RuntimeException wrapped = new ThrowableChecker(middle).wrapIfNecessary();
        // The checked IOException is expected as the wrapper's cause.
        assertSame(middle, wrapped.getCause());
    }
}

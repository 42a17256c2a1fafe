/*
 * Walks the cause chain of the throwable given at construction: finds its last link, tests whether
 * that link's or any link's simple class name starts with a prefix, and returns the throwable as
 * an unchecked exception.
 */
package ble.support.util;

public class ThrowableChecker {
    private final Throwable ex;

    public ThrowableChecker(Throwable ex) {
        this.ex = ex;
    }

    public boolean isDeepestCauseRelatedTo(String typeNameStart) {
        Throwable deepestEx = getDeepestCause();
        // Plain prefix match on the simple name, so "Socket" matches SocketTimeoutException.
        return deepestEx.getClass().getSimpleName().startsWith(typeNameStart);
    }

    public Throwable getDeepestCause() {
        Throwable deepestCause = ex;
        // Stops at the first link without a cause; a causeless throwable returns itself.
        while (deepestCause.getCause() != null) {
            deepestCause = deepestCause.getCause();
        }
        return deepestCause;
    }

    public boolean isAnyCauseRelatedTo(String typeNameStart) {
        Throwable cause = ex;
        // Tests the starting throwable before the loop so that it counts as a match too.
        if (cause.getClass().getSimpleName().startsWith(typeNameStart)) {
            return true;
        }
        while (cause.getCause() != null) {
            cause = cause.getCause();
            if (cause.getClass().getSimpleName().startsWith(typeNameStart)) {
                return true;
            }
        }
        return false;
    }

    public RuntimeException wrapIfNecessary() {
        if (ex instanceof RuntimeException) {
            return (RuntimeException) ex;
        } else {
            // Checked exceptions and Errors are wrapped with the original as cause, keeping it
            // reachable through the chain.
            return new RuntimeException("Wrapped by " + getClass().getSimpleName(), ex);
        }
    }
}

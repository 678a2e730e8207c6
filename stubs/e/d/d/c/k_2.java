/*
 * Stand-in for the identity verification service's result listener.
 */
package e.d.d.c;

public interface k_2 {
    void a(boolean passed, String message);
}

/*
 * Stand-in for the video library's player-manager interface.
 */
package e.z.a.e;

public interface a_2 {
    /** The buffered percentage. */
    int a();
}

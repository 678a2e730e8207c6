/*
 * Stand-in for the video library's callback interface, for apps that follow the player's events.
 */
package e.z.a.f.c;

public interface e_2 {
    /** Prepared. */
    void b();

    /** Seek bar released. */
    void b(String url, Object... objects);

    /** Seek bar released in full screen. */
    void j(String url, Object... objects);

    /** Seek by a drag on the video. */
    void g(String url, Object... objects);

    /** Brightness changed by a drag. */
    void f(String url, Object... objects);

    /** Volume changed by a drag. */
    void n(String url, Object... objects);
}

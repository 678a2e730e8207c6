/*
 * Stand-in for the video library's callback interface, for apps that follow the player: b() when
 * prepared; b and j when the seek bar is released (j in full screen); g, f and n after a drag on
 * the video that moves the position, the brightness or the volume.
 */
package e.z.a.f.c;

public interface e_2 {
    void b();

    void b(String url, Object... objects);

    void j(String url, Object... objects);

    void g(String url, Object... objects);

    void f(String url, Object... objects);

    void n(String url, Object... objects);
}

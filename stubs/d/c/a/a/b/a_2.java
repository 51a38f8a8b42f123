// Stand-in for BigImageViewer's ImageLoader (shrunk name d.c.a.a.b.a_2): only its Callback (a_3) is used.
package d.c.a.a.b;

import com.github.piasy.biv.loader.ImageLoader;

public interface a_2 {
    /** BigImageViewer's ImageLoader.Callback, so an a_3 can be given to BigImageView. */
    interface a_3 extends ImageLoader.Callback {
    }
}

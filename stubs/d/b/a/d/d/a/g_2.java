// Stand-in for Glide's CenterCrop (shrunk name d.b.a.d.d.a.g_2): Glide's CenterCrop.
package d.b.a.d.d.a;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class g_2 extends CenterCrop implements d.b.a.d.m {
}

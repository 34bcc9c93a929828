// Stand-in for the SpinKit library (com.github.ybq.android.spinkit, not served by any registry here):
// the one style sprite the splash creates. The decompiled code names only an obfuscated style class
// (d.f.b.a.a.d.b_2), so which of SpinKit's styles it was is unknown; Circle is a chosen plain name.
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Circle extends Sprite {
}

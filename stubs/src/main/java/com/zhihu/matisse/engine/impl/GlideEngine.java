// Replacement for the Matisse image picker's Glide thumbnail engine (stubs/): the system picker draws its own
// thumbnails, so it is only accepted.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}

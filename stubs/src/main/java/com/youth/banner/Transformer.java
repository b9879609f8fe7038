// Replacement for the Banner library's page animations (stubs/): only the default slide is offered.
package com.youth.banner;

public class Transformer {
    public static final Transformer Default = new Transformer();
}

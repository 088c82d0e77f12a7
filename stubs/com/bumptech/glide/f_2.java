// Stands in for Glide's experiments builder (shrunk name): a the experiments by class.
package com.bumptech.glide;

import java.util.HashMap;

public final class f_2 {
    public final HashMap<Object, Object> a = new HashMap<>();
}
